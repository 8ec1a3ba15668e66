/*
 * Click listener for one room row. It forwards the position captured at bind time to the adapter's
 * listener, which is read at click time and skipped when null.
 */
package com.android.btgame.activity.netui.adapter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final RoomListAdapter adapter;
    final int position;

    ItemClickForwarder(RoomListAdapter roomListAdapter, int i) {
        this.adapter = roomListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(this.position);
        }
    }
}
