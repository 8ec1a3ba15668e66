/*
 * Relays a click to StrategyAdapter's listener as onItemClick with the position captured at
 * construction. Clicks are dropped while there is no listener.
 */
package com.android.btgame.adapter;

import android.view.View;

class StrategyClickListener implements View.OnClickListener {

    final StrategyAdapter adapter;
    final int position;

    StrategyClickListener(StrategyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
