/*
 * Long-press handler that closes all open items, then reports an item action at this position to
 * any listener that is set.
 */
package com.android.btgame.adapter;

import android.view.View;

class MyGameItemLongClickListener implements View.OnLongClickListener {

    final TingWanMyGameAdapter adapter;

    final int position;

    MyGameItemLongClickListener(TingWanMyGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        adapter.itemManager.closeAllItems();
        if(adapter.listener != null){
            adapter.listener.onItemAction(v,position);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
