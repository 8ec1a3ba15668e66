/*
 * Success callback that makes a SimulatorAdapter redraw its rows when an operation reports
 * success.
 */
package com.android.btgame.adapter;

import base.app.core.callback.SuccessCallback;

class SimulatorSuccessListener implements SuccessCallback {
    /**
     * The adapter to redraw, set once in the constructor.
     */
    final SimulatorAdapter adapter;

    SimulatorSuccessListener(SimulatorAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * On success, the adapter redraws its rows.
     */
    @Override
    public void onSuccess() {
        adapter.notifyDataSetChanged();
    }
}
