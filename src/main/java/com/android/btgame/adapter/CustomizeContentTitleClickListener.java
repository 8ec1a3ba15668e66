package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.util.CacheUtil;

class CustomizeContentTitleClickListener implements View.OnClickListener {
    final CustomizeContentAdapter adapter;
    final String listId;
    final String title;
    final String location;

    CustomizeContentTitleClickListener(CustomizeContentAdapter adapter, String listId, String title, String location) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // Header clicks report code 250 with slot "w0".
        CacheUtil.reportEvent(250, "", "", listId, "w0");
        Intent intent = new Intent(adapter.activity, TittleFragmentActivity.class);
        // The extra keys must match what TittleFragmentActivity reads. The tag is always
        // "subject_fragment" here.
        intent.putExtra("title", title);
        intent.putExtra("location", location);
        intent.putExtra("tag", "subject_fragment");
        intent.putExtra("list_id", listId);
        adapter.activity.startActivity(intent);
    }
}
