/*
 * Click handler that first closes every open item through the adapter's item manager. Then, if a
 * listener is set, it reports an action at the captured position.
 */
package com.android.btgame.adapter;

import android.view.View;

class MyGameItemActionListener implements View.OnClickListener {

    final TingWanMyGameAdapter adapter;

    final int position;

    MyGameItemActionListener(TingWanMyGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemManager.closeAllItems();
        if(adapter.listener != null){
            adapter.listener.onItemAction(v,position);
        }
    }
}
