package com.android.btgame.view.imagebrowse.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapForwarder implements PhotoViewAttacher.OnViewTapListener {
    private final TouchImageView activity;
    PhotoTapForwarder(TouchImageView activity) {
        this.activity = activity;
    }
    @Override
    public void onViewTap(View view, float x, float y) {
        if (activity.clickListener != null) {
            activity.clickListener.onClick(view);
        }
    }
}
