package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Response handling is the same as the other section callbacks: bind via bindSection with the
 * values captured at request time.
 */
class CustomizeContentSpecialCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String actionType;
    final String mid;
    final String title;
    final String showTitle;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentSpecialCallback(CustomizeContentAdapter adapter, String actionType, String mid, String title, String showTitle, RecyclerView.ViewHolder viewHolder) {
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
     * Ignored. A failed request leaves the section as it is.
     */
    @Override
    public void onError(String error) {

    }
}
