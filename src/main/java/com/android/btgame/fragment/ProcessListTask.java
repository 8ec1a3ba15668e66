/*
 * Handles one reply in two halves. The first prepares the list on whatever thread runs the task,
 * and the second is posted to the fragment's handler because it touches views.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.ListUtil;

import java.util.List;

/**
 * Looks up the local state of a page of games on the executor, then shows the page on the
 * fragment's handler: the first page replaces the list, a later one is added below; an empty first
 * page shows the no-data view and an empty later one ends loading more.
 */
class ProcessListTask implements Runnable {
    final CommenListFragment fragment;
    final List<AppInfo> list;

    ProcessListTask(CommenListFragment fragment, List<AppInfo> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // Preparation happens here, before posting, so the handler only updates views.
        ListUtil.prepareAppList(list);
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // Both end calls run because the reply may answer either a pull refresh or a load
                // more.
                fragment.recyclerView.refreshComplete();
                fragment.recyclerView.loadMoreComplete();
                if (fragment.page <= 1) {
                    // A first page replaces appList: it is cleared here, and the new entries are
                    // added further down, the same way as for later pages.
                    fragment.appList.clear();
                    if (list.isEmpty()) {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.progressBar.setVisibility(View.GONE);
                    } else {
                        fragment.loadingLayout.setVisibility(View.GONE);
                    }
                } else if (list.isEmpty()) {
                    // setNoMore is called only for an empty later page; addAll of an empty list
                    // then changes nothing.
                    fragment.recyclerView.setNoMore(true);
                }
                fragment.appList.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
