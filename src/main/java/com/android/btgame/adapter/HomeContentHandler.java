/*
 * Runs the label page rotation for HomeContentAdapter. The handler reads and advances
 * adapter.labelIndex and swaps labelAdapter's data. Messages other than 0 are ignored.
 */
package com.android.btgame.adapter;

import android.os.Handler;
import android.os.Message;

class HomeContentHandler extends Handler {
    final HomeContentAdapter adapter;

    HomeContentHandler(HomeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        // Each message 0 shows the next page of labels. labelPages must not be empty.
        if (message.what == 0) {
            // wrap around to the first page after the last one
            if (adapter.labelIndex == adapter.labelPages.size())
                adapter.labelIndex = 0;
            adapter.labelAdapter.setData(adapter.labelPages.get(adapter.labelIndex));
            adapter.labelAdapter.notifyDataSetChanged();
            // The index advances after showing; the bind showed page 0, so with 3 pages the order
            // is 1, 2, 0, 1.
            ++adapter.labelIndex;
        }
    }
}
