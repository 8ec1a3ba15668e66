package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class ApkSimulatorDownloadClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    ApkSimulatorDownloadClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Calls installSimulator for this row's bean, the same as SimulatorListDownloadClickListener.
        owner.installSimulator(bean);
    }
}
