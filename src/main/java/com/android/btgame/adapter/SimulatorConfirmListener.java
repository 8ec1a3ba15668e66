/*
 * Confirm handler for the emulator delete dialog. It reads the item at the holder's position and
 * reports event 970 with that item's name. It then deletes OEM_jieji_game/<name>/.lib/<baoming>
 * under public external storage, closes the dialog with its animation and redraws the list.
 */
package com.android.btgame.adapter;

import android.os.Environment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.btgame.util.CacheUtil;

import java.io.File;

/**
 * 删除模拟器确定监听
 */
class SimulatorConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final SimulatorDeleteDialogClickListener holder;

    SimulatorConfirmListener(SimulatorDeleteDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // The item is looked up through the holder at click time, so the position captured by the
        // holder decides which emulator is reported and deleted.
        CacheUtil.reportEvent(970, holder.adapter.items.get(holder.position).getName(), "mnq", "", "");
        //删除文件并刷新列表
        String relativePath = "OEM_jieji_game" + File.separator + holder.adapter.items.get(holder.position).getName() + File.separator + ".lib"
                + File.separator + holder.adapter.items.get(holder.position).getBaoming();
        File directory = Environment.getExternalStoragePublicDirectory(relativePath);
        File emuFile = new File(directory.getPath());
        // File.delete removes only a file or an empty directory. It returns false otherwise, and
        // that result is not checked here.
        emuFile.delete();

        sDialog.dismissWithAnimation();
        // The list itself is not changed here; every row is just rebound.
        holder.adapter.notifyDataSetChanged();
    }
}
