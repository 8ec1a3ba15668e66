/*
 * The fields are static, so the settings apply to every later start until setNetplayInfo or init
 * replaces them.
 */
package com.android.btgame.util;

import android.content.Context;
import android.content.Intent;

/**
 * The netplay settings for the next start of the emulator: the host (its address, or this
 * device's id when it hosts), whether this device joins as a client, whether the game is played
 * over the network, and the player. ListUtil.startEmulator hands them to the emulator.
 */
public class GameLauncher {

    private static String host = "";
    private static boolean client;
    private static boolean netplay;
    private static String user = "";

    /**
     * Starts with no netplay.
     */
    public static void init(Context context) {
        // The context is accepted but not used, here or in setNetplayInfo.
        setNetplayInfo(context, "", false, false, "");
    }

    public static void setNetplayInfo(Context context, String hostOrDeviceId, boolean isClient, boolean isNetplay, String player) {
        host = hostOrDeviceId;
        client = isClient;
        netplay = isNetplay;
        user = player;
    }

    /**
     * Package-private, so only classes of this util package, such as ListUtil, add these extras.
     */
    static void putNetplayInfo(Intent intent) {
        intent.putExtra("netplay", netplay);
        intent.putExtra("client", client);
        intent.putExtra("host", host);
        intent.putExtra("user", user);
    }
}
