/*
 * Forwards a thumbnail tap to the image adapter's callback for preview, passing the position
 * captured at bind time.
 */
package com.android.btgame.adapter;

import android.view.View;

class ImagePreviewClickListener implements View.OnClickListener {
    final FeedBackImgAdapter adapter;
    final int position;

    ImagePreviewClickListener(FeedBackImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the tap does nothing.
        if (adapter.listener != null)
            adapter.listener.onImageClick(position);
    }
}
