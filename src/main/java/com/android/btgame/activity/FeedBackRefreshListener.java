/*
 * Paging listener for the feedback list. A refresh resets the activity's shared page counter to 1,
 * and a load-more advances it by one. Both then reload the messages.
 */
package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class FeedBackRefreshListener implements XRecyclerView.LoadingListener {
    final FeedBackListActivity activity;

    FeedBackRefreshListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadMessages();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadMessages();
    }
}
