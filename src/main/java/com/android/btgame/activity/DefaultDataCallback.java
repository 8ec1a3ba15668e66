/*
 * Handles one reply of CommonListActivity's paged game list, branching on the activity's current
 * page. Page 1 ends the pull-to-refresh animation and may replace appList; later pages end
 * load-more and append to it. Either way it changes the activity's shared appList directly and
 * then notifies its adapter.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

import java.util.List;

/**
 * Fills the game list. Page 1 replaces the list and later pages append to it.
 */
class DefaultDataCallback extends ApiCallback<BaseInfo> {
    private final CommonListActivity activity;

    DefaultDataCallback(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseInfo baseInfo) {
        // page is read when the reply arrives, not when the request was sent, so a reply landing
        // after page changed takes the other branch.
        if (activity.page == 1) {
            activity.rvGame.refreshComplete();
            if (baseInfo != null && baseInfo.getList() != null && baseInfo.getList().size() > 0) {
                // Page 1 reply is dropped if the list already holds at least as many items. While
                // loading, three extra are allowed. Example: 10 held, loading, reply of 12 gives
                // 13 >= 12, dropped. Not loading gives 10 < 12, replaced.
                if (activity.appList.size() > 0 && (activity.loading
                        ? activity.appList.size() + 3 : activity.appList.size()) >= baseInfo.getList().size()) {
                    // A dropped reply leaves appList, the loading view and the adapter untouched.
                    return;
                }
                activity.appList.clear();
                if (activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                List<AppInfo> appInfos = baseInfo.getList();
                // prepareAppList runs on the fresh items before they are added, here and for later
                // pages alike.
                ListUtil.prepareAppList(appInfos);
                activity.appList.addAll(appInfos);
                // While loading, pending apps are moved in after the fresh list is set.
                if (activity.loading) {
                    activity.transferPendingApps();
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                // A page-1 reply with no items shows the no-data panel but leaves the current
                // appList as it is.
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
            }
        } else {
            activity.rvGame.loadMoreComplete();
            if (baseInfo != null && baseInfo.getList() != null && baseInfo.getList().size() > 0) {
                List<AppInfo> appInfos = baseInfo.getList();
                ListUtil.prepareAppList(appInfos);
                // Later pages are appended without the size check that page 1 uses.
                activity.appList.addAll(appInfos);
                activity.adapter.notifyDataSetChanged();
            } else {
                // An empty later page ends paging.
                activity.rvGame.setNoMore(true);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // A first-page failure shows the no-data panel. A later-page failure only stops paging.
        if (activity.page == 1) {
            // Both branches still end their refresh or load-more animation before changing the
            // views.
            activity.rvGame.refreshComplete();
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.rvGame.loadMoreComplete();
            activity.rvGame.setNoMore(true);
        }
    }
}
