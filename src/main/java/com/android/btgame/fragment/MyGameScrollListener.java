/*
 * Scroll listener for the swipe rows of my games; it acts only when a drag begins.
 */
package com.android.btgame.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Closes a swiped-open row once the list starts to scroll.
 */
class MyGameScrollListener extends RecyclerView.OnScrollListener {
    final MyGameAGameFragment fragment;

    MyGameScrollListener(MyGameAGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The null check covers scrolls that start before the adapter is set; then there is
        // nothing to close.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.adapter != null) {
            fragment.adapter.itemManager.closeAllItems();
        }
    }
}
