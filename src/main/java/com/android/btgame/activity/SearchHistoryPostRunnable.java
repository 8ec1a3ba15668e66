/*
 * Main-thread step after history loading: it shows the clear-record layout when entries exist and
 * tells the history adapter that its data changed.
 */
package com.android.btgame.activity;

import android.view.View;

import java.util.List;

class SearchHistoryPostRunnable implements Runnable {
    final SearchHistoryLoader loader;
    final List list;

    SearchHistoryPostRunnable(SearchHistoryLoader loader, List list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void run() {
        if (list != null && list.size() > 0) {
            loader.activity.clearRecordLayout.setVisibility(View.VISIBLE);
        }
        // Runs even for an empty list, so the adapter redraws every time.
        loader.activity.recomAdapter.notifyDataSetChanged();
    }
}
