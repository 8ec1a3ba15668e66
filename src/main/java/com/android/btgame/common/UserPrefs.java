/*
 * Stores every saved setting as a String or boolean in the private "user_prefs" SharedPreferences
 * file, and each public getter and setter pairs with one key constant. Keys ending in an
 * underscore are prefixes: the nickname, emulator version, cheats and shown-flag entries append a
 * user id, package name, game id or flag name, so each keeps one entry per suffix. Writes go
 * through apply, and getters return null for a key never written unless a default is given.
 */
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
    private static final String KEY_ROOM_HOST = "room_host";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NICKNAME = "nickname_";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_HEAD_URL = "head_url";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_GAME_STATE = "game_state";
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_MATCHED_GAMES = "matched_games";
    private static final String KEY_MAIN_STARTED = "main_started";
    private static final String KEY_EMU_VERSION = "emu_version_";
    private static final String KEY_EMU_CLASSIFY = "emu_classify";
    private static final String KEY_UPDATE_INFO = "update_info";
    private static final String KEY_CONFIG_CACHE = "config_cache";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_CHEATS = "cheats_";
    private static final String KEY_SHOWN = "shown_";

    private static SharedPreferences prefs(Context context) {
        // The same file name in every call means all methods share one store, and MODE_PRIVATE
        // keeps it to this app.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // A missing key gives null, which App.applySavedHosts and CommonManager treat as not set.
        return prefs(context).getString(key, null);
    }

    /** Saves the API host (applied at the next start). */
    public static void saveHost(Context context, String host) {
        // App.applySavedHosts ignores a value that does not begin with "http".
        put(context, KEY_HOST, host);
    }

    public static String getHost(Context context) {
        return get(context, KEY_HOST);
    }

    /** Saves the usage-event host (applied at the next start). */
    public static void saveDataHost(Context context, String dataHost) {
        put(context, KEY_DATA_HOST, dataHost);
    }

    public static String getDataHost(Context context) {
        return get(context, KEY_DATA_HOST);
    }

    /** Saves the address of a net-play room's host (applied at the next start). */
    public static void saveRoomHost(Context context, String roomHost) {
        // Unlike the two hosts, any non-empty value is applied.
        put(context, KEY_ROOM_HOST, roomHost);
    }

    public static String getRoomHost(Context context) {
        return get(context, KEY_ROOM_HOST);
    }

    /** The anonymous user id the server hands out; it also names the user to the server. */
    public static void saveUserId(Context context, String userId) {
        put(context, KEY_USER_ID, userId);
    }

    public static String getUserId(Context context) {
        return get(context, KEY_USER_ID);
    }

    public static void saveNickname(Context context, String userId, String nickname) {
        // The key is the prefix plus the user id, so user 42's nickname is under nickname_42.
        put(context, KEY_NICKNAME + userId, nickname);
    }

    public static String getNickname(Context context, String userId) {
        return get(context, KEY_NICKNAME + userId);
    }

    /** The current user's nickname. */
    public static String getNickname(Context context) {
        // With no saved user id this looks up the key "nickname_null", because Java string
        // concatenation writes a null as "null".
        return getNickname(context, getUserId(context));
    }

    /** Saves the phone number an account was registered or bound with. */
    public static void saveAccount(Context context, String phone) {
        // Stored under the phone key, which getPhone reads.
        put(context, KEY_PHONE, phone);
    }

    public static String getPhone(Context context) {
        return get(context, KEY_PHONE);
    }

    /** The login reply, as JSON. */
    public static void saveLoginInfo(Context context, String json) {
        put(context, KEY_LOGIN_INFO, json);
    }

    public static String getLoginInfo(Context context) {
        // CommonManager.isLoggedIn parses this, and a string that does not parse counts as logged
        // out.
        return get(context, KEY_LOGIN_INFO);
    }

    public static void saveHeadUrl(Context context, String url) {
        put(context, KEY_HEAD_URL, url);
    }

    public static String getHeadUrl(Context context) {
        return get(context, KEY_HEAD_URL);
    }

    public static void setDeviceId(Context context, String deviceId) {
        put(context, KEY_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Context context) {
        // Null until setDeviceId has run.
        return get(context, KEY_DEVICE_ID);
    }

    /** "start_game_state" while a game started from a room runs, else "". */
    public static void setGameState(Context context, String state) {
        put(context, KEY_GAME_STATE, state);
    }

    public static String getGameState(Context context) {
        // The one string getter with a default: an unset state reads as "" rather than null.
        return prefs(context).getString(KEY_GAME_STATE, "");
    }

    public static void setRoomId(Context context, String roomId) {
        put(context, KEY_ROOM_ID, roomId);
    }

    public static void saveMatchedGames(Context context, String games) {
        put(context, KEY_MATCHED_GAMES, games);
    }

    /** Set once the main screen has started, so the first-run guide is not shown again. */
    public static void setMainStarted(Context context, boolean started) {
        // Kept as a boolean under its own key. isGuideFinished reads the same key and returns
        // false until this is set to true.
        prefs(context).edit().putBoolean(KEY_MAIN_STARTED, started).apply();
    }

    public static boolean isGuideFinished(Context context) {
        return prefs(context).getBoolean(KEY_MAIN_STARTED, false);
    }

    /** The installed version of an emulator, by its package name. */
    public static void saveEmuInfo(Context context, String packageName, String version) {
        // One entry per package, under emu_version_ followed by the package name.
        put(context, KEY_EMU_VERSION + packageName, version);
    }

    public static String getEmuVersion(Context context, String packageName) {
        // Null when the package has no saved version.
        return get(context, KEY_EMU_VERSION + packageName);
    }

    public static void saveEmuClassify(Context context, String json) {
        put(context, KEY_EMU_CLASSIFY, json);
    }

    public static String getEmuClassify(Context context) {
        return get(context, KEY_EMU_CLASSIFY);
    }

    public static void saveUpdateInfo(Context context, String json) {
        put(context, KEY_UPDATE_INFO, json);
    }

    public static String getUpdateInfo(Context context) {
        return get(context, KEY_UPDATE_INFO);
    }

    /** The last remote config, used when it cannot be fetched. */
    public static void saveConfigCache(Context context, String json) {
        put(context, KEY_CONFIG_CACHE, json);
    }

    public static String getConfigCache(Context context) {
        // Returned as stored. Callers parse it and must handle null when nothing has been cached
        // yet.
        return get(context, KEY_CONFIG_CACHE);
    }

    public static void saveSearchHistory(Context context, String json) {
        put(context, KEY_SEARCH_HISTORY, json);
    }

    public static String getSearchHistory(Context context) {
        return get(context, KEY_SEARCH_HISTORY);
    }

    /** The cheats of a game, as JSON. */
    public static void saveCachedCheats(Context context, String gameId, String json) {
        // One entry per game, under cheats_ followed by the game id.
        put(context, KEY_CHEATS + gameId, json);
    }

    public static String getCachedCheats(Context context, String gameId) {
        return get(context, KEY_CHEATS + gameId);
    }

    /** Marks something as shown, e.g. the day's promo. */
    public static void setShownFlag(Context context, String key, String value) {
        // Stored under shown_ plus the key. ShownFlagStore treats any stored value as shown, so
        // the value itself is not checked there.
        put(context, KEY_SHOWN + key, value);
    }

    public static String getShownFlag(Context context, String key) {
        return get(context, KEY_SHOWN + key);
    }
}
