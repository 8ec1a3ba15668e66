/*
 * Applies the result of one game-list request to the EmuGameListActivity that made it, writing
 * directly into that activity's list, adapter, views and page counter.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

import java.util.List;

class EmuGameListCallback extends ApiCallback<AppInfo> {
    final EmuGameListActivity activity;
    EmuGameListCallback(EmuGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<AppInfo> datas) {
        super.onListSuccess(datas);
        // Both indicators are ended because the same callback serves refresh and load-more
        // requests.
        activity.recyclerView.refreshComplete();
        activity.recyclerView.loadMoreComplete();
        activity.progressBar.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
        if (datas != null && datas.size() > 0){
            // Page 1 replaces the list and hides the loading overlay; later pages append to it.
            if(activity.page == 1){
                activity.loadingLayout.setVisibility(View.GONE);
                activity.appList.clear();
            }
            ListUtil.prepareAppList(datas);
            activity.appList.addAll(datas);
            activity.adapter.notifyDataSetChanged();
        }
        else{
            activity.showEmptyState();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.recyclerView.loadMoreComplete();
        // A failed later page steps the counter back, so the page is requested again next time.
        // For example, a failed page 3 leaves page at 2.
        if(activity.page > 1)
            activity.page--;
        activity.showEmptyState();
    }

    @Override
    public void onSuccess(AppInfo info) {
    }
}
