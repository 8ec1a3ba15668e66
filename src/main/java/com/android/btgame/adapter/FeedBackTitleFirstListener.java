/*
 * Click handler that opens the adapter's image browser over the given titles array, starting at
 * index 0, the first entry.
 */
package com.android.btgame.adapter;

import android.view.View;

class FeedBackTitleFirstListener implements View.OnClickListener {

    final FeedBackTitleAdapter adapter;
    final String[] titles;

    FeedBackTitleFirstListener(FeedBackTitleAdapter adapter, String[] titles) {
        this.adapter = adapter;
        this.titles = titles;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageBrowser(titles, 0);
    }

}
