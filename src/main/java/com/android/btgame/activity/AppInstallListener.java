/*
 * Waits for the package named in MainActivity.packageName to be installed. Once it is, the
 * listener either opens ReceiverIntentUI with the package and launcher names or launches the
 * package directly. It then unregisters the install receiver, so this happens only once.
 */
package com.android.btgame.activity;

import android.content.Intent;

import com.android.btgame.app.App;
import com.android.btgame.receiver.AppInstallworkReceiver;
import com.android.btgame.util.PackageUtil;

/**
 * App安装监听回调
 */
class AppInstallListener implements AppInstallworkReceiver.AppInstallCallback {

    final MainActivity activity;

    AppInstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageEvent(String eventType) {
        try {
            // Events for any other package are ignored, and the receiver stays registered until
            // the expected package arrives.
            if (eventType.equals(activity.packageName)) {
                if (PackageUtil.isInstalled(activity, eventType)) {
                    // A null or empty launcher falls back to starting the package's own launch
                    // activity.
                    if (activity.launcher != null && activity.launcher.length() > 0) {
                        Intent intent = new Intent(App.getInstance(), ReceiverIntentUI.class);
                        intent.putExtra("packName", eventType);
                        intent.putExtra("luncher", activity.launcher);
                        App.getInstance().startActivity(intent);
                    } else {
                        PackageUtil.launchApp(activity, eventType);
                    }

                    //移除监听器
                    AppInstallworkReceiver.unregister(activity);
                }
            }
        } catch (Exception e) {

        }
    }
}
