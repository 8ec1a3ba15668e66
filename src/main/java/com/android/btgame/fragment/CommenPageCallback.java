/*
 * Passes a rank reply to CommenFragment in two steps: setupHeader with the header count, then
 * onDataReceived. A failure passes null to onDataReceived alone.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;

import lib.event.bus.model.LoadInfo;

/**
 * A rank column's list (fetchRank): the podium header goes in first, then the list.
 */
class CommenPageCallback extends ApiCallback<BaseInfo> {
    final CommenFragment fragment;
    final LoadInfo loadInfo;

    CommenPageCallback(CommenFragment fragment, LoadInfo loadInfo) {
        this.fragment = fragment;
        this.loadInfo = loadInfo;
    }

    @Override
    public void onSuccess(BaseInfo baseInfo) {
        // The rows begin after the refresh header and the podium, once it is added.
        int headers = fragment.recyclerView.getHeaders_includingRefreshCount() + (fragment.headerView == null ? 1 : 0);
        // With a refresh header count of 1 and no podium yet, the count is 2. Once headerView is
        // non-null the podium adds nothing, so the count is 1.
        fragment.setupHeader(loadInfo, headers);
        // Called after setupHeader, so the header is in place before the list is filled.
        fragment.onDataReceived(baseInfo);
    }

    @Override
    public void onError(String msg) {
        // null stands for a failed load.
        fragment.onDataReceived(null);
    }
}
