package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class SimulatorListDownloadClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    SimulatorListDownloadClickListener(SimulatorListAdapter ba, SimulatorBean bean) {
        this.owner = ba;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Calls installSimulator for the bean bound to this row. No file is removed here.
        owner.installSimulator(bean);
    }
}
