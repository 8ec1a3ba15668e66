/*
 * One instance is made per section request, and it only forwards: onSuccess passes the captured
 * values and the reply to CustomizeContentAdapter.bindSection. The adapter does all the binding,
 * and this class holds no state beyond the captured arguments.
 */
package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Passes one section's response, of any kind, to bindSection. actionType, mid, title, showTitle
 * and the view holder are captured at request time, so the result binds to that section.
 */
class CustomizeContentSectionCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String actionType;
    final String mid;
    final String title;
    final String showTitle;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentSectionCallback(CustomizeContentAdapter adapter, String actionType, String mid, String title, String showTitle, RecyclerView.ViewHolder viewHolder) {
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
        // The data is passed on as received, including null, and any check on it is left to
        // bindSection.
        adapter.bindSection(actionType, mid, title, showTitle, viewHolder, data);
    }

    /**
     * Failures are ignored. Nothing is bound and the section keeps what it already shows.
     */
    @Override
    public void onError(String error) {

    }
}
