/*
 * Reads the current display metrics and returns a two-element array: index 0 is the width and
 * index 1 the height, in pixels.
 */
package com.android.btgame.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size.
 */
public class ScreenUtil {

    /** Width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
