/*
 * Answers about the current network and user from App's context. Missing cases return string codes
 * such as "-1" or an empty name, never null.
 */
package com.android.btgame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;

/**
 * The device's network and the user on it.
 */
public class DeviceUtil {

    /**
     * "WIFI", "MOBILE", or "-1" without a connection.
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting also reports "-1".
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth tethering, is
        // reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * "1" when games may download by themselves: on Wi-Fi.
     */
    public static String getAutoDownloadFlag() {
        return "WIFI".equals(getNetworkType()) ? "1" : "0";
    }

    /**
     * The user id, or "-1" before the server gave one.
     */
    public static String getUserId() {
        String userId = UserPrefs.getUserId(App.getContext());
        return userId == null ? "-1" : userId;
    }

    /**
     * The name of the Wi-Fi network, without quotes.
     */
    public static String getWifiName() {
        WifiManager manager = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a manager or connection info the name is empty. The quotes the system puts
        // around a UTF-8 SSID are stripped, so "\"Home\"" becomes Home.
        String ssid = manager == null || manager.getConnectionInfo() == null ? null : manager.getConnectionInfo().getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /**
     * Whether this device shares its connection as a hotspot (a hidden WifiManager call).
     */
    public static boolean isHotspotEnabled() {
        try {
            WifiManager manager = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The method is looked up by reflection because it is not public API. A missing
            // method, refused access, a failed invocation or a null manager all land in the catch
            // and give false.
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }
}
