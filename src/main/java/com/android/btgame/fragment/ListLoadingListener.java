/*
 * Drives the list fragment's paging counter from pull gestures.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull to refresh loads the first page again as the subclass does; load more asks for the next.
 */
class ListLoadingListener implements XRecyclerView.LoadingListener {
    final CommenListFragment fragment;

    ListLoadingListener(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reset before the load, so callbacks that compare page with 1 treat the reply as the
        // first page.
        fragment.page = 1;
        fragment.loadPage(fragment.recyclerView, new RefreshCallback(fragment));
    }

    @Override
    public void onLoadMore() {
        // Raised before loadData, so the request and its callback both see the new page number.
        fragment.page++;
        fragment.loadData();
    }
}
