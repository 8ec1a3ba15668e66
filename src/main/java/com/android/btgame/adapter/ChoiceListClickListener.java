/*
 * On click, reports an event with level 200, the list id and position tag "w0", then opens
 * ModelListActivity for that list.
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.util.CacheUtil;

class ChoiceListClickListener implements View.OnClickListener {
    final ChoiceContentAdapter adapter;
    final String listId;
    final String title;

    ChoiceListClickListener(ChoiceContentAdapter adapter, String listId, String title) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        CacheUtil.reportEvent(200, "", "", listId, "w0");
        Intent intent = new Intent(adapter.activity, ModelListActivity.class);
        // The started activity gets location "100" along with the list id and title captured at
        // construction.
        intent.putExtra("location", "100");
        intent.putExtra("list_id", listId);
        intent.putExtra("title", title);
        adapter.activity.startActivity(intent);
    }
}
