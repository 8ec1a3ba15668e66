/*
 * Reports a click on one gift row to the listener registered on DetailGiftAdapter, giving the
 * row's position.
 */
package com.android.btgame.adapter;

import android.view.View;

class GiftItemClickListener implements View.OnClickListener{
    final int position;
    final DetailGiftAdapter adapter;

    /**
     * position is fixed when the listener is created.
     */
    GiftItemClickListener(DetailGiftAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a click does nothing.
        if (adapter.listener == null) {
            return;
        }
        adapter.listener.onItemSelected(position);
    }
}
