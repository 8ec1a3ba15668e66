/*
 * Handles the rank tab's column request. The columns go to the fragment and initPages builds the
 * pages, while an empty or failed reply calls showNoData.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.model.EmuRankClassifyInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * The rank tab's columns: one page each. None, or a failure, shows the no-data view to retry.
 */
class RankDataCallback extends ApiCallback<EmuRankClassifyInfo.ColumnBean> {
    final HomeRankFragment fragment;

    RankDataCallback(HomeRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<EmuRankClassifyInfo.ColumnBean> list) {
        if (list == null || list.isEmpty()) {
            fragment.showNoData();
            return;
        }
        // The loading view is hidden and the columns are stored before initPages runs.
        fragment.loadView.setVisibility(View.GONE);
        fragment.columns = list;
        fragment.initPages();
    }

    /**
     * Replies come as lists, so this method stays empty.
     */
    @Override
    public void onSuccess(EmuRankClassifyInfo.ColumnBean columnBean) {
    }

    @Override
    public void onError(String msg) {
        fragment.showNoData();
    }
}
