/*
 * Closes the image browser when any image page is tapped, ignoring which image it was.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.view.View;

import com.android.btgame.view.imagebrowse.adapter.ImageBrowsePagerAdapter;

class TapExitListener implements ImageBrowsePagerAdapter.ItemClickCallback {
    private final ImageBrowseActivity activity;

    TapExitListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.finish();
    }
}
