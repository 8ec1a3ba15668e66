package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.HomeIconInfo;

class HomeIconClickListener implements View.OnClickListener {
    final HomeIconAdapter adapter;
    final int position;

    HomeIconClickListener(HomeIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the item at click time using the position captured at bind. The list must still
        // hold that index, and the listener must be set.
        adapter.listener.onIconClick(((HomeIconInfo.HomeIconBean) adapter.items.get(position)).getLocation(), ((HomeIconInfo.HomeIconBean) adapter.items.get(position)).getList_id(), ((HomeIconInfo.HomeIconBean) adapter.items.get(position)).getTitle(), position);
    }
}
