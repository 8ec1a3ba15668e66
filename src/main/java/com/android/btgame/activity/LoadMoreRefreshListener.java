package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class LoadMoreRefreshListener implements XRecyclerView.LoadingListener {
    private final CommonListActivity activity;

    LoadMoreRefreshListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The next page is requested. The list callbacks append any page after 1.
        activity.page++;
        activity.loadData();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the list callbacks replace the list instead of appending.
        activity.page = 1;
        activity.loadData();
    }
}
