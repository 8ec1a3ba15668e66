/*
 * Redraws the emulator list once a download or install reports success, by telling the list
 * adapter that its data changed so that every row is bound again.
 */
package com.android.btgame.adapter;

import base.app.core.callback.SuccessCallback;

class SimulatorDownloadCallback implements SuccessCallback {
    final SimulatorListAdapter adapter;

    SimulatorDownloadCallback(SimulatorListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Once the emulator is in place, the rows are drawn again so its button follows.
     */
    @Override
    public void onSuccess() {
        adapter.notifyDataSetChanged();
    }
}
