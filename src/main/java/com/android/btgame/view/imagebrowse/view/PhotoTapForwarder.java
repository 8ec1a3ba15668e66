/*
 * Relays single taps on the zoomable PhotoView to the click listener that was set on the
 * TouchImageView.
 */
package com.android.btgame.view.imagebrowse.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapForwarder implements PhotoViewAttacher.OnViewTapListener {
    private final TouchImageView imageView;
    PhotoTapForwarder(TouchImageView imageView) {
        this.imageView = imageView;
    }
    @Override
    public void onViewTap(View view, float x, float y) {
        // Reads the listener at tap time and does nothing when none has been set.
        if (imageView.clickListener != null) {
            imageView.clickListener.onClick(view);
        }
    }
}
