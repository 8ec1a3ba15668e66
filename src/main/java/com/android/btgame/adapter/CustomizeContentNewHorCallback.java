package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Binds the result into the section captured when the request was made, using the same actionType,
 * mid, title, showTitle and view holder.
 */
class CustomizeContentNewHorCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String actionType;
    final String mid;
    final String title;
    final String showTitle;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentNewHorCallback(CustomizeContentAdapter adapter, String actionType, String mid, String title, String showTitle, RecyclerView.ViewHolder viewHolder) {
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
     * Errors are dropped, leaving the section's current content in place.
     */
    @Override
    public void onError(String error) {

    }
}
