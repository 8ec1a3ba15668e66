/*
 * Binds the home list's pull to refresh to loadAll.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * A pull to refresh loads every section again; the list loads no more pages.
 */
class HomeLoadingListener implements XRecyclerView.LoadingListener {
    final HomeFragment fragment;

    HomeLoadingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAll();
    }

    /**
     * Left empty, so load-more gestures are ignored.
     */
    @Override
    public void onLoadMore() {
    }
}
