/*
 * On each scroll step, releases all Jzvd videos when the current player is neither shown nor full
 * screen. It keeps no reference to the fragment it is given.
 */
package com.android.btgame.fragment;

import android.support.v7.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Stops the video of a row once the row has scrolled out of the list, unless it plays full screen.
 */
class ContentScrollListener extends RecyclerView.OnScrollListener {

    ContentScrollListener(HomeFragment fragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // isShown is false when the player or an ancestor is not VISIBLE, or when it has left the
        // window, as a recycled row has.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN && !Jzvd.CURRENT_JZVD.isShown()) {
            Jzvd.releaseAllVideos();
        }
    }
}
