/*
 * Forwards a click to FeedBackImgAdapter's listener as onAddClick with the images list size minus
 * one, and ignores the click while no listener is set.
 */
package com.android.btgame.adapter;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final FeedBackImgAdapter adapter;

    AddImageClickListener(FeedBackImgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAddClick(adapter.images.size() - 1);
        }
    }
}
