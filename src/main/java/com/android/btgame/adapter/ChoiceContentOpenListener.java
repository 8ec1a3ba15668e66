/*
 * Click listener that reports event 200 with its list id, then opens TittleFragmentActivity. It
 * passes the title, location and list id it was built with, plus the fixed tag "subject_fragment".
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.util.CacheUtil;

class ChoiceContentOpenListener implements View.OnClickListener {
    final ChoiceContentAdapter adapter;
    final String listId;
    final String title;
    final String location;

    ChoiceContentOpenListener(ChoiceContentAdapter adapter, String listId, String title, String location) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        CacheUtil.reportEvent(200, "", "", listId, "w0");
        // The event is reported before the intent is built, so it is sent even if starting the
        // screen fails. adapter.activity must be usable when the click arrives.
        Intent intent = new Intent(adapter.activity, TittleFragmentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("location", location);
        intent.putExtra("tag", "subject_fragment");
        intent.putExtra("list_id", listId);
        adapter.activity.startActivity(intent);
    }
}
