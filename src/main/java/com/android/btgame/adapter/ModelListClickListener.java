/*
 * Opens ModelListActivity with location "100" and the captured list id and title, after reporting
 * a click event with level 100, the list id and position tag "w0".
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.util.CacheUtil;

class ModelListClickListener implements View.OnClickListener {
    final HomeContentAdapter adapter;
    final String listId;
    final String title;

    ModelListClickListener(HomeContentAdapter adapter, String listId, String title) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Follows the same flow as ChoiceListClickListener, except that the event level here is
        // 100.
        CacheUtil.reportEvent(100, "", "", listId, "w0");
        Intent intent = new Intent(adapter.activity, ModelListActivity.class);
        intent.putExtra("location", "100");
        intent.putExtra("list_id", listId);
        intent.putExtra("title", title);
        adapter.activity.startActivity(intent);
    }
}
