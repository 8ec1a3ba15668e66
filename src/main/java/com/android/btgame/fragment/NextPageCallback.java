/*
 * Sends each page of the hot list to the fragment's processInBackground.
 */
package com.android.btgame.fragment;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the hot list (fetchNextPage), prepared off the main thread by ProcessListTask.
 */
class NextPageCallback extends ApiCallback<AppInfo> {
    final CommenListFragment fragment;

    NextPageCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<AppInfo> list) {
        fragment.processInBackground(list);
    }

    @Override
    public void onSuccess(AppInfo appInfo) {
    }

    @Override
    public void onError(String msg) {
        // A failed later page steps page back so that load more retries it. A failed first page is
        // passed on as empty, so it ends with the no-data view.
        if (fragment.page > 1) {
            fragment.page--;
            fragment.recyclerView.loadMoreComplete();
        } else {
            fragment.processInBackground(new ArrayList<AppInfo>());
        }
    }
}
