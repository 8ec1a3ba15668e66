/*
 * Confirm handler for the delete dialog that SimulatorListAdapter.deleteSimulator opens for
 * emulator types other than nds and n64. It reports an event, deletes the emulator's entry under
 * the public OEM_jieji_game folder, closes the dialog and redraws the adapter so each row's button
 * is computed again.
 */
package com.android.btgame.adapter;

import android.os.Environment;

import com.android.btgame.model.SimulatorBean;
import com.android.btgame.util.CacheUtil;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final SimulatorListAdapter adapter;
    final SimulatorBean simulator;

    DeleteConfirmListener(SimulatorListAdapter adapter, SimulatorBean simulator) {
        this.adapter = adapter;
        this.simulator = simulator;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        CacheUtil.reportEvent(970, simulator.getName(), "mnq", "", "");

        // Builds the same path that SimulatorListAdapter.getConvertView checks, ending in
        // getBaoming(). Once it is gone, the row shows the download button.
        File file2 = new File(Environment.getExternalStoragePublicDirectory("OEM_jieji_game" + File.separator + simulator.getName() + File.separator + ".lib" + File.separator + simulator.getBaoming()).getPath());
        // File.delete removes only a file or an empty directory. A folder that still has contents
        // stays in place.
        file2.delete();
        sDialog.dismissWithAnimation();
        adapter.notifyDataSetChanged();
    }
}
