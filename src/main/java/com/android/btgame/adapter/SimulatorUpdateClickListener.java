/*
 * Updates an emulator from a SimulatorAdapter row by deleting its stored file under external
 * storage and then installing it again. Both steps read the item at the captured position.
 */
package com.android.btgame.adapter;

import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * 删除模拟器文件
 */
class SimulatorUpdateClickListener implements View.OnClickListener {
    final SimulatorAdapter adapter;
    final int position;

    SimulatorUpdateClickListener(SimulatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Path is OEM_jieji_game/<name>/.lib/<baoming> under the public external storage root.
        // SimulatorConfirmListener deletes the same path.
        String relativePath = "OEM_jieji_game" + File.separator + adapter.items.get(position).getName() + File.separator + ".lib"
                + File.separator + adapter.items.get(position).getBaoming();
        // For name "fc" and baoming "x", this names OEM_jieji_game/fc/.lib/x under the public
        // external storage directory.
        File directory = Environment.getExternalStoragePublicDirectory(relativePath);
        File emuFile = new File(directory.getPath());
        // The delete result is ignored, so installSimulator runs whether or not the file existed.
        emuFile.delete();
        // Looks the item up again by position, the same way the path above did.
        adapter.installSimulator(adapter.items.get(position));
    }
}
