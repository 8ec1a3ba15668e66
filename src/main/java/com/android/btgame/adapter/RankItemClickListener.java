package com.android.btgame.adapter;

import android.view.View;

class RankItemClickListener implements View.OnClickListener {
    final RankPopuAdapter adapter;
    final int position;

    RankItemClickListener(RankPopuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the category at click time from the bind-time position, so that index must still
        // exist and listener must be set.
        adapter.listener.onItemClick(adapter.items.get(position).getCatid(), adapter.items.get(position).getCatname());
    }
}
