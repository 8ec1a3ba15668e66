/*
 * Sends debug messages to the Android log under the fixed tag btgame.
 */
package com.android.btgame.util;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class Logger {

    private static final String TAG = "btgame";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
