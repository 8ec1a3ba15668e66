/*
 * Handler that steps through the adapter's groupedLabels. Each message with what 0 loads the group
 * at labelPageIndex into labelAdapter, then moves that shared index on by one.
 */
package com.android.btgame.adapter;

import android.os.Handler;
import android.os.Message;

class ChoiceContentHandler extends Handler {
    final ChoiceContentAdapter adapter;

    ChoiceContentHandler(ChoiceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Show the next group of labels, wrapping around after the last one
            if (adapter.labelPageIndex == adapter.groupedLabels.size()) {
                adapter.labelPageIndex = 0;
            }
            // The reset runs before the read. With 3 groups the index goes 0, 1, 2, then reaches
            // 3, and the next message shows group 0 again. An empty groupedLabels fails on get(0).
            adapter.labelAdapter.setData(adapter.groupedLabels.get(adapter.labelPageIndex));
            adapter.labelAdapter.notifyDataSetChanged();
            adapter.labelPageIndex ++;
        }
    }
}
