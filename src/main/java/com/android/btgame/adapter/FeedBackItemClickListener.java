package com.android.btgame.adapter;

import android.view.View;

class FeedBackItemClickListener implements View.OnClickListener {

    final FeedBackTitleAdapter adapter;
    final int position;

    FeedBackItemClickListener(FeedBackTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // listener is used without a null check, so it must be set before any tap.
        adapter.listener.onItemClick(adapter.data.get(position).getId(), position);
    }
}
