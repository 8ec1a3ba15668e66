/*
 * Handler that cycles labelAdapter through the adapter's labelPages, one page per what-0 message.
 * pageIndex is a cursor it shares with the adapter.
 */
package com.android.btgame.adapter;

import android.os.Handler;
import android.os.Message;

class CustomizeContentHandler extends Handler {
    final CustomizeContentAdapter adapter;

    CustomizeContentHandler(CustomizeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Show the next page of labels, wrapping around after the last one
            if (adapter.pageIndex == adapter.labelPages.size()) {
                adapter.pageIndex = 0;
            }
            // pageIndex names the next page to show. With 2 pages it goes 0, 1, 2, then resets to
            // 0 on the next message. An empty labelPages fails on get(0).
            adapter.labelAdapter.setData(adapter.labelPages.get(adapter.pageIndex));
            adapter.labelAdapter.notifyDataSetChanged();
            adapter.pageIndex ++;
        }
    }
}
