/*
 * Holds the adapter and the row's SimulatorBean, both fixed at creation, so a click always acts on
 * that bean through SimulatorListAdapter.deleteSimulator.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class ApkSimulatorUninstallClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    ApkSimulatorUninstallClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Removes the emulator app and its downloaded file.
        owner.deleteSimulator(bean);
    }
}
