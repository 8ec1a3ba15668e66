package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Binds the result into the section captured when the request was made, using the same title,
 * location, tag, listId and view holder.
 */
class CustomizeContentNewHorCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String title;
    final String location;
    final String tag;
    final String listId;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentNewHorCallback(CustomizeContentAdapter adapter, String title, String location, String tag, String listId, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.title = title;
        this.location = location;
        this.tag = tag;
        this.listId = listId;
        this.viewHolder = viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onSuccess(DataListBean data) {
        adapter.bindSection(title, location, tag, listId, viewHolder, data);
    }

    /**
     * Errors are dropped, leaving the section's current content in place.
     */
    @Override
    public void onError(String error) {

    }
}
