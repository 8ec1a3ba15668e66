/*
 * One-shot install listener for MainActivity. On the first package event it opens ReceiverIntentUI
 * with the stored AppInfo from the application context. It then unregisters the receiver, so later
 * package events are not handled.
 */
package com.android.btgame.activity;

import android.content.Intent;

import com.android.btgame.app.App;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.receiver.AppInstallworkReceiver;

class InstallCallback implements AppInstallworkReceiver.AppInstallCallback {
    final MainActivity mainActivity;
    final AppInfo appInfo;

    InstallCallback(MainActivity mainActivity, AppInfo appInfo) {
        this.mainActivity = mainActivity;
        this.appInfo = appInfo;
    }

    @Override
    public void onPackageEvent(String s) {
        Intent intent = new Intent(App.getInstance(), ReceiverIntentUI.class);
        intent.putExtra("info", appInfo);
        App.getInstance().startActivity(intent);
        AppInstallworkReceiver.unregister(mainActivity);
    }
}
