package com.android.btgame.common;

/**
 * Server hosts and the app's folders and keys.
 */
public class Constants {

    /** The API host; the host saved in UserPrefs replaces it at start. */
    public static String URL_BASE_HOST = "http://www.123.com";

    /** The host that takes the usage events. */
    public static String DATA_BASE_HOST = "http://www.123.com";
}
