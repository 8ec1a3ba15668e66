/*
 * Forwards a thumbnail's delete tap to the image adapter's callback, passing the position captured
 * when the row was bound.
 */
package com.android.btgame.adapter;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final FeedBackImgAdapter adapter;
    final int position;

    ImageDeleteClickListener(FeedBackImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //删除图片
        adapter.listener.onDeleteImage(position);
    }
}
