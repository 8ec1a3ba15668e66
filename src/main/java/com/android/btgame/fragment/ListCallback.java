/*
 * Receives a page requested by the list fragment and uses fragment.page to tell the first page
 * from later ones.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

/**
 * A page of the list (fetchList). The first page goes to onDataReceived; a later one is added
 * below, and an empty one ends loading more.
 */
class ListCallback extends ApiCallback<BaseInfo> {
    final CommenListFragment fragment;

    ListCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseInfo baseInfo) {
        if (fragment.page <= 1) {
            fragment.onDataReceived(baseInfo);
        } else if (baseInfo == null || baseInfo.getList() == null || baseInfo.getList().isEmpty()) {
            fragment.recyclerView.setNoMore(true);
        } else {
            // Entries are prepared by ListUtil before they join appList and the adapter is
            // notified.
            ListUtil.prepareAppList(baseInfo.getList());
            fragment.appList.addAll(baseInfo.getList());
            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onError(String msg) {
        if (fragment.page <= 1) {
            fragment.onDataReceived(null);
        } else {
            // Stepping page back makes the next load more ask for the same page again. For
            // example, a failed page 3 sets page to 2, and the next onLoadMore raises it to 3.
            fragment.page--;
            fragment.recyclerView.loadMoreComplete();
        }
    }
}
