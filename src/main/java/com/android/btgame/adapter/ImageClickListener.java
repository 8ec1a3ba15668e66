/*
 * Forwards a click to the adapter's itemClickListener with the clicked view and the position
 * captured when this listener was created.
 */
package com.android.btgame.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final HorizontalImgAdapter adapter;
    final int position;

    ImageClickListener(HorizontalImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }
}
