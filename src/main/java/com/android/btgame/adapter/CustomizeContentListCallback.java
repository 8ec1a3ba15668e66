package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Passes one section's response to bindSection. Title, location, tag, listId and the view holder
 * are captured at request time, so the result binds to that section.
 */
class CustomizeContentListCallback extends ApiCallback<DataListBean> {
    final CustomizeContentAdapter adapter;
    final String title;
    final String location;
    final String tag;
    final String listId;
    final RecyclerView.ViewHolder viewHolder;

    CustomizeContentListCallback(CustomizeContentAdapter adapter, String title, String location, String tag, String listId, RecyclerView.ViewHolder viewHolder) {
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
     * Failures are ignored. Nothing is bound and the section keeps what it already shows.
     */
    @Override
    public void onError(String error) {

    }
}
