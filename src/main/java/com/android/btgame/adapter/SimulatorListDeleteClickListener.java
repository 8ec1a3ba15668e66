/*
 * Deletes the emulator of one SimulatorListAdapter row when its delete button is clicked, and
 * hands the item captured at bind time to the adapter.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.SimulatorBean;

class SimulatorListDeleteClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    /**
     * Held directly, not looked up by position, so list changes after binding do not swap the
     * item.
     */
    final SimulatorBean bean;

    SimulatorListDeleteClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Starts deleteSimulator for the bean captured when this row was bound, with or without a
        // stored version.
        owner.deleteSimulator(bean);
    }

}
