/*
 * Click listener that reports event 250 for its list id and opens ModelListActivity. It passes a
 * fixed location of "250" together with the list id and title it was created with.
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.util.CacheUtil;

class CustomizeContentModelListClickListener implements View.OnClickListener {
    final CustomizeContentAdapter adapter;
    final String listId;
    final String title;

    CustomizeContentModelListClickListener(CustomizeContentAdapter adapter, String listId, String title) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        CacheUtil.reportEvent(250, "", "", listId, "w0");
        // Unlike the title listener, this sets no tag extra, and the location is fixed instead of
        // passed in.
        Intent intent = new Intent(adapter.activity, ModelListActivity.class);
        intent.putExtra("location", "250");
        intent.putExtra("list_id", listId);
        intent.putExtra("title", title);
        adapter.activity.startActivity(intent);
    }
}
