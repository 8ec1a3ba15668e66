/*
 * Confirm handler of the my games delete dialog, acting on the one game captured when the dialog
 * was built.
 */
package com.android.btgame.fragment;

import com.android.btgame.common.DownloadHelper;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

import app.event.bus.core.BusHelper;
import app.event.bus.core.GameListRefreshEvent;
import app.events.download.status.AppStatusEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "确定" of the delete dialog: removes the game's files and record, as the download manager does,
 * then tells the lists (back to status 1) and my games (its tabs and counts).
 */
class MyGameDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    final MyGameAGameFragment fragment;
    final AppInfo info;

    MyGameDeleteListener(MyGameAGameFragment fragment, AppInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        DownloadHelper.removeDownload(info.getDownloadId(), info.getSavePath());
        // H5 games get no unzipped folder removed; for all others, that folder is deleted from the
        // save path.
        if (!info.isIsh5()) {
            GameUtils.deleteUnzippedDir(info.getSavePath());
        }
        // The game is reset to progress 0 and status 1 before the events are posted, so listeners
        // read the reset state from the same object.
        info.setProgress(0f);
        info.setAppStatus(1);
        // The record is deleted first, and then the fragment reloads its games.
        fragment.daoHelper.deleteApp(info, 350);
        fragment.refreshGames();
        BusHelper.post(new AppStatusEvent(info));
        BusHelper.post(new GameListRefreshEvent());
    }
}
