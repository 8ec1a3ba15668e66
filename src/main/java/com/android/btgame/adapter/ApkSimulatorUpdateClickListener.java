/*
 * Ties one row's update button to its SimulatorBean. A click passes that bean, fixed when the
 * listener was made, to SimulatorListAdapter.installSimulator.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class ApkSimulatorUpdateClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    ApkSimulatorUpdateClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The newer emulator app is fetched and installed over the one there.
        owner.installSimulator(bean);
    }
}
