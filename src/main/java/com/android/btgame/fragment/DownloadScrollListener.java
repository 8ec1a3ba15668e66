/*
 * Listens to the download list's scroll state and reacts only to the start of a drag.
 */
package com.android.btgame.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Closes a swiped-open download row once the list starts to scroll.
 */
class DownloadScrollListener extends RecyclerView.OnScrollListener {
    final DownloadManegerFragment fragment;

    DownloadScrollListener(DownloadManegerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle and settling states are ignored; the null check covers scrolls that begin before
        // the adapter is set.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.adapter != null) {
            fragment.adapter.itemManager.closeAllItems();
        }
    }
}
