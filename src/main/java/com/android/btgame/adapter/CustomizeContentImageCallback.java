package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Each response is bound into the section captured at request time via bindSection.
 */
class CustomizeContentImageCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String actionType;
    final String mid;
    final String title;
    final String showTitle;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentImageCallback(CustomizeContentAdapter adapter, String actionType, String mid, String title, String showTitle, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.actionType = actionType;
        this.mid = mid;
        this.title = title;
        this.showTitle = showTitle;
        this.viewHolder = viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onSuccess(DataListBean data) {
        adapter.bindSection(actionType, mid, title, showTitle, viewHolder, data);
    }

    /**
     * Errors are swallowed and the section keeps its current content.
     */
    @Override
    public void onError(String error) {

    }
}
