/*
 * Asks for confirmation before deleting one simulator. The dialog names the item, and a confirm
 * goes to SimulatorConfirmListener, which gets this listener with its adapter and position.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.util.DialogUtil;

class SimulatorDeleteDialogClickListener implements View.OnClickListener {
    final SimulatorAdapter adapter;
    final int position;

    SimulatorDeleteDialogClickListener(SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The confirmation names the item at the bound position, so that position must still exist
        // in adapter.items when clicked.
        DialogUtil.showConfirmDialog(adapter.context,
                "确定删除",
                String.format("确定删除%s吗？", adapter.items.get(position).getRname()),
                new SimulatorConfirmListener(this));
    }
}
