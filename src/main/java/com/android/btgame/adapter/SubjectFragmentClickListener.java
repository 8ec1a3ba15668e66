/*
 * Reports a click event with level 100, the list id and tag "w0", then opens
 * TittleFragmentActivity with the title, location, list id and an extra "tag" of
 * "subject_fragment".
 */
package com.android.btgame.adapter;

import android.content.Intent;
import android.view.View;

import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.util.CacheUtil;

class SubjectFragmentClickListener implements View.OnClickListener {
    final HomeContentAdapter adapter;
    final String listId;
    final String title;
    final String location;

    SubjectFragmentClickListener(HomeContentAdapter adapter, String listId, String title, String location) {
        this.adapter = adapter;
        this.listId = listId;
        this.title = title;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        CacheUtil.reportEvent(100, "", "", listId, "w0");
        Intent intent = new Intent(adapter.activity, TittleFragmentActivity.class);
        intent.putExtra("title", title);
        // The location is the one passed in by the caller, whereas ModelListClickListener always
        // sends "100".
        intent.putExtra("location", location);
        intent.putExtra("tag", "subject_fragment");
        intent.putExtra("list_id", listId);
        adapter.activity.startActivity(intent);
    }
}
