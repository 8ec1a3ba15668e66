/*
 * Long-press listener that closes every open item in itemManager and forwards the position to the
 * listener's onItemLongClick when one is set.
 */
package com.android.btgame.adapter;

import android.view.View;

class RecycleViewDownloadLongClickListener implements View.OnLongClickListener {
    final RecycleViewDownloadAdapter adapter;
    final int position;

    RecycleViewDownloadLongClickListener(RecycleViewDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemManager.closeAllItems();
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(v, position);
        }
        // Returning true consumes the long press, so Android does not also fire a normal click for
        // it.
        return true;
    }
}
