/*
 * Routes XRecyclerView's refresh to the activity's initData, like the no-data retry; the load-more
 * hook is left empty.
 */
package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull to refresh asks for the customised page again; it has no load more.
 */
class CustomizeRefreshListener implements XRecyclerView.LoadingListener {
    final CustomizeActivity activity;

    CustomizeRefreshListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.initData();
    }

    @Override
    public void onLoadMore() {
    }
}
