/*
 * Wraps PackageManager and Intent calls about other apps. Version lookups report absence as -1,
 * which isInstalled tests, and the install and launch helpers add FLAG_ACTIVITY_NEW_TASK so a
 * context that is not an activity can start them.
 */
package com.android.btgame.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installed apps: whether one is there and its version, installing a downloaded APK, starting an
 * app.
 */
public class PackageUtil {

    public static boolean isInstalled(Context context, String packageName) {
        // Any version, 0 included, counts as installed; only the -1 sentinel means missing.
        return getVersionCode(context, packageName) != -1;
    }

    /**
     * The installed versionCode, or -1 when the app is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (packageName == null) return -1;
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Opens the system installer on the APK at path; from Android 7 on through the app's
     * FileProvider (authority <package>.fileprovider).
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        // From API 24 a file URI may not be handed to another app, so a content URI from the
        // FileProvider is used; below that a plain file URI is passed.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI it is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // An app with no launcher entry gives null and is skipped without any message.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the given activity (launcher) of an installed app.
     */
    public static void launchActivity(Context context, String packageName, String launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(packageName, launcher);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
