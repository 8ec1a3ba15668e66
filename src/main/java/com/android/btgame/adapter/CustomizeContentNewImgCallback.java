package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Same binding as the other section callbacks: the response goes to bindSection with the values
 * captured at request time.
 */
class CustomizeContentNewImgCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String title;
    final String location;
    final String tag;
    final String listId;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentNewImgCallback(CustomizeContentAdapter adapter, String title, String location, String tag, String listId, RecyclerView.ViewHolder viewHolder) {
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
     * No error handling; on failure the section is simply not rebound.
     */
    @Override
    public void onError(String error) {

    }
}
