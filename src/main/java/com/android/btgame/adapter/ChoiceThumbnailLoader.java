package com.android.btgame.adapter;

import com.android.btgame.model.DataListBean;
import com.android.btgame.util.ImageLoadUtil;

// Loads the first item's thumbnail in the background, then asks the adapter to show it
class ChoiceThumbnailLoader implements Runnable {
    final ChoiceContentCallback callback;
    final DataListBean bean;

    ChoiceThumbnailLoader(ChoiceContentCallback callback, DataListBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Runs off the main thread and only stores the bitmap. Message 0 leaves the background
        // update to imageHandler. The data list needs at least one item.
        callback.adapter.cachedBitmap = ImageLoadUtil.loadBitmap(callback.adapter.activity, bean.getData().get(0).getThumb());
        callback.adapter.imageHandler.sendEmptyMessage(0);
    }
}
