package com.android.btgame.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values, one key each, in one SharedPreferences file.
 */
public class UserPrefs {

    private static final String FILE = "user_prefs";
    private static final String KEY_HOST = "host";
    private static final String KEY_DATA_HOST = "data_host";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Saves the API host (applied at the next start). */
    public static void f(Context context, String host) {
        put(context, KEY_HOST, host);
    }

    public static String getHost(Context context) {
        return get(context, KEY_HOST);
    }

    /** Saves the usage-event host (applied at the next start). */
    public static void h(Context context, String dataHost) {
        put(context, KEY_DATA_HOST, dataHost);
    }

    public static String getDataHost(Context context) {
        return get(context, KEY_DATA_HOST);
    }
}
