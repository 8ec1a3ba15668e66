package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class UntrackedSimulatorDeleteClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    UntrackedSimulatorDeleteClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Also calls deleteSimulator for this row's bean, the same as SimulatorListDeleteClickListener.
        owner.deleteSimulator(bean);
    }

}
