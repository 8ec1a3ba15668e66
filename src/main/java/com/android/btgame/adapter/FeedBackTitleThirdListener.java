/*
 * Click handler that opens the adapter's image browser over the given titles array, starting at
 * index 2, the third entry.
 */
package com.android.btgame.adapter;

import android.view.View;

class FeedBackTitleThirdListener implements View.OnClickListener {

    final FeedBackTitleAdapter adapter;
    final String[] titles;

    FeedBackTitleThirdListener(FeedBackTitleAdapter adapter, String[] titles) {
        this.adapter = adapter;
        this.titles = titles;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageBrowser(titles, 2);
    }

}
