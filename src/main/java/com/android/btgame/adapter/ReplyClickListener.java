/*
 * Calls onReply on FeedBackPPAdapter's listener with the name and id of the item at the captured
 * position. The listener is used without a null check.
 */
package com.android.btgame.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final FeedBackPPAdapter adapter;
    final int position;

    ReplyClickListener(FeedBackPPAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onReply(adapter.items.get(position).getName(), adapter.items.get(position).getId());
    }
}
