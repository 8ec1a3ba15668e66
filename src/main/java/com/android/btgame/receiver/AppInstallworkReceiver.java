/*
 * Relays package install, replace and removal broadcasts to one static callback through a single
 * shared receiver instance. register stores the callback and registers that instance on the
 * application context. onReceive extracts the package name and forwards it. unregister clears the
 * callback and detaches the receiver.
 */
package com.android.btgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AppInstallworkReceiver extends BroadcastReceiver {
    static AppInstallworkReceiver instance;
    static AppInstallCallback callback;
    public interface AppInstallCallback{
        void onPackageEvent(String packageName);
    }
    public static void register(Context context, AppInstallCallback callback) {
        AppInstallworkReceiver.callback = callback;
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter matches none
        // of them.
        intentfilter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(getInstance(),
                intentfilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For data such as package:com.example.app this yields com.example.app.
        String pack = intent.getData().getSchemeSpecificPart();
        AppInstallCallback callback = AppInstallworkReceiver.callback;
        if (callback!=null){
            callback.onPackageEvent(pack);
        }
    }

    public static BroadcastReceiver getInstance() {
        if (null == instance) {
            instance = new AppInstallworkReceiver();
        }
        return instance;
    }

    public static void unregister(Context context) {
        // The callback is cleared first, so any broadcast delivered before unregistration
        // completes finds it null and is dropped.
        callback = null;
        if (null != instance) {
            try {
                context.getApplicationContext().unregisterReceiver(instance);
            } catch (Exception e) {
            }
        }
    }
}
