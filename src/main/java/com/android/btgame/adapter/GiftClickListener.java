package com.android.btgame.adapter;

import android.view.View;

class GiftClickListener implements View.OnClickListener{
    final int position;
    final DetailGiftAdapter adapter;

    /**
     * position is fixed when the listener is created.
     */
    GiftClickListener(DetailGiftAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a click does nothing.
        if (adapter.giftClickListener == null) {
            return;
        }
        adapter.giftClickListener.onGiftClick(position);
    }
}
