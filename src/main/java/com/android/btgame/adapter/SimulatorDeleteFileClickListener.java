/*
 * Click listener that deletes one file from public external storage, at a path built from the
 * simulator's name and baoming. It then calls installSimulator on the owning adapter with the same
 * bean.
 */
package com.android.btgame.adapter;

import android.os.Environment;
import android.view.View;

import com.android.btgame.model.SimulatorBean;

import java.io.File;

class SimulatorDeleteFileClickListener implements View.OnClickListener {
    final SimulatorListAdapter owner;
    final SimulatorBean bean;

    SimulatorDeleteFileClickListener(SimulatorListAdapter owner, SimulatorBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Remove the simulator's stored file under ".lib" before installing again
        String apkLibPath = Environment.getExternalStoragePublicDirectory
                ("OEM_jieji_game" + File.separator + bean.getName() + File.separator + ".lib" + File.separator + bean.getBaoming()).getPath();
        // The path has the form <public dir>/OEM_jieji_game/<name>/.lib/<baoming>.
        // installSimulator runs whether or not the file was there.
        File file = new File(apkLibPath);
        file.delete();
        owner.installSimulator(bean);
    }
}
