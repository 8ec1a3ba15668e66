/*
 * Opens ModelListActivity for the clicked label with location "700", its id as list id and its
 * title. Before that, it reports an event with the adapter's level and tag and a one-based
 * position tag.
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.util.CacheUtil;

class LabelClickListener implements View.OnClickListener {
    final HomeItemLableAdapter adapter;
    final int position;

    LabelClickListener(HomeItemLableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Position tags are one-based: position 0 reports "w1" and position 4 reports "w5".
        CacheUtil.reportEvent(adapter.level, "", adapter.items.get(position).getId() + "", adapter.tag, "w" + (position + 1));
        Intent intent = new Intent(adapter.activity, ModelListActivity.class);
        intent.putExtra("location", "700");
        intent.putExtra("list_id", adapter.items.get(position).getId() + "");
        intent.putExtra("title", adapter.items.get(position).getTitle());
        adapter.activity.startActivity(intent);
    }
}
