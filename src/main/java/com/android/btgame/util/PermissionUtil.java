/*
 * Narrows the asked permissions to those not yet held and answers at once if none are missing;
 * otherwise it parks the callback in one static field and asks the system. The result is matched
 * by REQUEST_CODE, and the parked callback gets either all granted names or only the denied ones.
 * Only one request can wait at a time: a second call before the answer replaces the first
 * callback.
 */
package com.android.btgame.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions and tells the callback which were granted and which denied. The
 * activity hands its onRequestPermissionsResult to onRequestPermissionsResult here.
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }

    public static final int REQUEST_CODE = 0x701;
    private static PermissionCallback pending;

    /**
     * Answers at once when every permission is held; otherwise asks the user first.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Here the full list is passed; after a dialog only the names that were actually asked
            // for appear.
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) return;
        // Cleared before the callback runs, so a repeated or late result is ignored.
        pending = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            callback.onDenied(denied);
        }
    }
}
