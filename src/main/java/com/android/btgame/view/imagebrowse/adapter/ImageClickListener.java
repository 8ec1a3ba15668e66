/*
 * Forwards a tap on an image page to the adapter's item-click callback, converting the pager page
 * to an item index.
 */
package com.android.btgame.view.imagebrowse.adapter;

import android.view.View;

import com.android.btgame.view.imagebrowse.view.TouchImageView;

class ImageClickListener implements View.OnClickListener {

    private final ImageBrowsePagerAdapter adapter;
    private final TouchImageView view;
    private final int position;

    ImageClickListener(ImageBrowsePagerAdapter adapter, TouchImageView view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The callback is looked up at tap time, so a listener set after the page was built
            // still receives the tap. Page 2 is reported as index 1.
            adapter.itemClickListener.onItemClick(view, position - 1);
        }
    }
}
