package com.android.btgame.activity;

import com.android.btgame.model.ImageItem;

import lib.image.picker.callback.OnUploadListener;

class FeedBackImageLoadListener implements OnUploadListener {
    final FeedBackActivity activity;

    FeedBackImageLoadListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(boolean result, String[] paths, Throwable e) {
        // Failures change nothing. The paths keep the order of the picked ones, so a delete
        // removes the same index from both; the add item is appended only while fewer than four
        // items exist.
        if(result){
            for (String path : paths) {
                activity.imageItems.add(new ImageItem().setImageUrl(path));
            }
            if(activity.imageItems.size()<4){
                activity.imageItems.add(activity.addItem);
            }
            // The adapter may not exist yet; the refresh is skipped then.
            if(activity.imageAdapter!=null){
                activity.imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
