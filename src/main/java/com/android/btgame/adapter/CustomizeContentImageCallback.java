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
    final String title;
    final String location;
    final String tag;
    final String listId;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentImageCallback(CustomizeContentAdapter adapter, String title, String location, String tag, String listId, RecyclerView.ViewHolder viewHolder) {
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
     * Errors are swallowed and the section keeps its current content.
     */
    @Override
    public void onError(String error) {

    }
}
