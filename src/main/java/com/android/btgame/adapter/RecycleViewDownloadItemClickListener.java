/*
 * Click listener that closes every open item in itemManager, then reports the tap to the listener
 * through onItemLongClick. A plain click here takes the same path as a long press.
 */
package com.android.btgame.adapter;

import android.view.View;

class RecycleViewDownloadItemClickListener implements View.OnClickListener {
    final RecycleViewDownloadAdapter adapter;
    final int position;

    RecycleViewDownloadItemClickListener(RecycleViewDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemManager.closeAllItems();
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(v, position);
        }
    }
}
