/*
 * Deletes every app in the adapter's selectedApps. For each app it removes the download and its
 * files, resets progress and status, deletes the database row and drops the app from apps.
 * Progress and completion go to App's main handler, and each app's status is then broadcast on
 * EventBus.
 */
package com.android.btgame.adapter;

import com.android.btgame.app.App;
import com.android.btgame.common.DownloadHelper;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.download.status.AppStatusEvent;

class DeleteAppsRunnable implements Runnable {
    final RecycleViewDownloadAdapter adapter;

    DeleteAppsRunnable(RecycleViewDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Delete the selected apps in the background, reporting progress on the main thread
        int total = adapter.selectedApps.size();
        // The count starts at 1, so with 3 apps the dialog reads 1/3, 2/3, then 3/3.
        int index = 1;
        for (AppInfo appInfo : adapter.selectedApps) {
            // Progress is posted before each app's work starts, so the dialog names the item being
            // deleted, not the last one done.
            App.getMainHandler().post(new DeleteProgressRunnable(this, index, total));
            DownloadHelper.removeDownload(appInfo.getDownloadId(), appInfo.getSavePath());
            // Only non-H5 apps have an unzipped directory removed.
            if (!appInfo.isIsh5())
                GameUtils.deleteUnzippedDir(appInfo.getSavePath());
            appInfo.setProgress(0f);
            appInfo.setAppStatus(1);
            adapter.daoHelper.deleteApp(appInfo, 960);
            adapter.apps.remove(appInfo);
            index++;
        }
        // Status events go out only after every deletion has run, carrying AppInfo objects already
        // reset to progress 0 and status 1.
        for (AppInfo appInfo : adapter.selectedApps) {
            if (appInfo.isIsh5() || appInfo.isIsEmu())
                EventBus.getDefault().post(new AppStatusEvent(appInfo));
            else
                EventBus.getDefault().post(new AppStatusEvent(appInfo));

        }
        // selectedApps is cleared on the main thread by DeleteFinishedRunnable, after this final
        // post.
        App.getMainHandler().post(new DeleteFinishedRunnable(this));
    }
}
