/*
 * Both methods act only from API 21, where the window can paint the status bar itself; on older
 * versions they do nothing.
 */
package com.android.btgame.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour or background of a screen.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // Without this flag the window ignores the status bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Draws the status bar transparent over the drawable, set as the window background. */
    public static void setStatusBarDrawable(Activity activity, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A transparent bar lets the window's background drawable show through behind it.
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            window.setBackgroundDrawable(drawable);
        }
    }
}
