/*
 * Click handler that closes all open items through the adapter's item manager, then reports a
 * plain item click at this position to any listener that is set.
 */
package com.android.btgame.adapter;

import android.view.View;

class MyGameItemClickListener implements View.OnClickListener {

    final TingWanMyGameAdapter adapter;

    final int position;

    MyGameItemClickListener(TingWanMyGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemManager.closeAllItems();
        if(adapter.listener != null){
            adapter.listener.onItemClick(v,position);
        }
    }
}
