/*
 * Installs the emulator of one SimulatorListAdapter row when its download button is clicked. The
 * item is captured at bind time, not looked up by position.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class SimulatorListDownloadClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    SimulatorListDownloadClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Calls installSimulator for the bean bound to this row, an APK emulator or not. No file is
        // removed here.
        owner.installSimulator(bean);
    }
}
