/*
 * Forwards a click to the adapter's listener with the location, list id and title of the item at
 * the captured position, which must still index adapter.items.
 */
package com.android.btgame.adapter;

import android.view.View;

class HomeIconClickListener implements View.OnClickListener {
    final HomeIconAdapter adapter;
    final int position;

    HomeIconClickListener(HomeIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onIconClick(adapter.items.get(position).getLocation(), adapter.items.get(position).getList_id(), adapter.items.get(position).getTitle(), position);
    }
}
