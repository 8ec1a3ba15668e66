package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class SimulatorDeleteClickListener3 implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    SimulatorDeleteClickListener3(SimulatorListAdapter ba, SimulatorBean bean) {
        this.owner = ba;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Calls installSimulator for the bean bound to this row. No file is removed here.
        owner.installSimulator(bean);
    }
}
