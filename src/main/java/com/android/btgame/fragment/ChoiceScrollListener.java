/*
 * On every scroll step, checks the player that Jzvd marks as current and releases all videos once
 * that player has no visible part.
 */
package com.android.btgame.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Stops the choice page's video once its row is scrolled out of sight (not when full screen).
 */
class ChoiceScrollListener extends RecyclerView.OnScrollListener {
    final ChoiceFragment fragment;

    ChoiceScrollListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        // getLocalVisibleRect is false only when no part of the player is on screen, so a partly
        // visible row keeps playing. A full-screen player is left alone.
        if (jzvd != null && jzvd.screen != Jzvd.SCREEN_FULLSCREEN && !jzvd.getLocalVisibleRect(new Rect())) {
            Jzvd.releaseAllVideos();
        }
    }
}
