/*
 * After a refresh succeeds, the adapter's header count is synced with the list's headers,
 * including the refresh header, and then the data is reloaded.
 */
package com.android.btgame.activity;

import base.app.common.listener.RefreshListener;

class CommonListLoadListener implements RefreshListener {
    private final CommonListActivity activity;

    CommonListLoadListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.adapter.setHeaderCount(activity.rvGame.getHeaders_includingRefreshCount());
        activity.loadData();
    }
}
