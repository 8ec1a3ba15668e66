/*
 * Listens for package broadcasts, takes the package name from the intent data and logs which kind
 * of event arrived. Only an added package triggers work: its stored app record is looked up by
 * package name, and when one is found the file at its save path is deleted. Each broadcast
 * overwrites the instance fields and the static context.
 */
package com.android.btgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.Logger;

public class PackageReceiver extends BroadcastReceiver {

    private String action;
    private String scheme;
    private static Context appContext;
    private String packageName;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Because this field is static, the most recently received context stays reachable outside
        // this receiver instance.
        appContext = context;
        action = intent.getAction();

        try {
            scheme = intent.getScheme();
            // For data package:com.example.game the second part is com.example.game. Null data or
            // a string without a colon throws, and the catch below ends handling.
            String packNameArr[] = intent.getDataString().split(":");
            packageName = packNameArr[1];
            if (action == Intent.ACTION_PACKAGE_ADDED) {
                Logger.debug(" ACTION_PACKAGE_ADDED  pkgName " + packageName + " scheme " + scheme);

                if (packageName.startsWith("com.douxie")) {
                    packageName.equals(context.getPackageName());
                }

                // The stored record for the package, if any, supplies the save path whose file or
                // archive is deleted.
                AppInfo appInfo = AppInfoDaoHelper.getInstance().getAppByPackageName(packageName);
                if (appInfo != null) {
                    GameUtils.deleteFileOrArchive(appInfo.getSavePath());
                }
            } else if (action == Intent.ACTION_PACKAGE_CHANGED) {
                Logger.debug(" ACTION_PACKAGE_CHANGED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_DATA_CLEARED) {
                Logger.debug(" ACTION_PACKAGE_DATA_CLEARED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_FIRST_LAUNCH) {
                Logger.debug(" ACTION_PACKAGE_FIRST_LAUNCH  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_FULLY_REMOVED) {
                Logger.debug(" ACTION_PACKAGE_FULLY_REMOVED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_NEEDS_VERIFICATION) {
                Logger.debug(" ACTION_PACKAGE_NEEDS_VERIFICATION  pkgName " + packageName + " scheme " + scheme);
            } else if ( action == Intent.ACTION_PACKAGE_REMOVED) {
                Logger.debug(" ACTION_PACKAGE_REMOVED  pkgName " + packageName + " scheme " + scheme);
            } else if (action == Intent.ACTION_PACKAGE_REPLACED) {
                Logger.debug(" ACTION_PACKAGE_REPLACED  pkgName " + packageName + " scheme " + scheme);
                if (packageName.startsWith("com.douxie")) {
                    packageName.equals(context.getPackageName());
                }
            } else if (action == Intent.ACTION_PACKAGE_RESTARTED) {
                Logger.debug(" ACTION_PACKAGE_RESTARTED  pkgName " + packageName + " scheme " + scheme);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
