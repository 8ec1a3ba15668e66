/*
 * Starts an emulator install from a SimulatorAdapter row, reading the row's item from the
 * adapter's list by the position captured when the listener was made.
 */
package com.android.btgame.adapter;

import android.view.View;

class SimulatorDownloadClickListener implements View.OnClickListener {
    final SimulatorAdapter adapter;
    final int position;

    /**
     * position is looked up in adapter.items at click time. If the list changes after binding, a
     * different item is used, and an index past the end throws.
     */
    SimulatorDownloadClickListener(SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.installSimulator(adapter.items.get(position));
    }
}
