package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class LoadMoreRefreshListener implements XRecyclerView.LoadingListener {
    private final CommonListActivity activity;

    LoadMoreRefreshListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The next page is requested. CommonListCallback appends any page after 1.
        activity.page++;
        activity.loadData();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes CommonListCallback replace the list instead of appending.
        activity.page = 1;
        activity.loadData();
    }
}
