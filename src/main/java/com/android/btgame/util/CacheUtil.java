/*
 * Each public method builds name/value pairs, send adds the event type and the current startAppId,
 * and post enqueues the form on the shared OkHttp client. A failure or non-2xx answer puts the
 * built form into a synchronized list, and resendCached drains that list and posts each form
 * again. A form that fails again goes back into the list. The URL is read from Constants on every
 * post, so resent forms go to whatever host is current at that moment.
 */
package com.android.btgame.util;

import com.android.btgame.common.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Usage events. Each is a POST form to Constants.DATA_BASE_HOST + "/stat/event", sent by OkHttp
 * off the main thread, with its type and the id of the game the app was started for. An event
 * that does not get through is cached until resendCached() sends the cache again.
 */
public class CacheUtil {

    /**
     * Guarded by its own monitor, because OkHttp callbacks add to it from background threads.
     */
    private static final List<FormBody> cache = new ArrayList<>();
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Copied into each form when it is built, so a later change does not alter forms already
     * cached.
     */
    private static String startAppId = "";

    /**
     * One usage event: the page or list code, the game id, the slot, the module and the position
     * tag ("w1" for the first item).
     */
    public static void reportEvent(int itemIndex, String id, String position, String md, String pagename) {
        // itemIndex is sent as text, and text() sends any null value as an empty field.
        send("event", "itemIndex", String.valueOf(itemIndex), "id", id, "position", position, "md", md,
                "pagename", pagename);
    }

    public static void reportStartup() {
        send("startup");
    }

    /** The game the app was started for ("000000" for an outside start without one). */
    public static void setStartAppId(String id) {
        startAppId = id;
    }

    public static void recordNetwork(String gameId, String gameName) {
        send("network", "gameid", gameId, "gamename", gameName);
    }

    public static void recordLocal(String gameId, String gameName) {
        send("local", "gameid", gameId, "gamename", gameName);
    }

    public static void saveButtonMode(String gameId, String gameName) {
        send("keymode", "gameid", gameId, "gamename", gameName, "mode", "button");
    }

    public static void saveStickMode(String gameId, String gameName) {
        send("keymode", "gameid", gameId, "gamename", gameName, "mode", "stick");
    }

    public static void updateCheat(String gameId, String cheat) {
        send("cheat", "gameid", gameId, "cheat", cheat);
    }

    /** A new client for a new data host, so no connection to the old one is reused. */
    public static void resetClient() {
        client = new OkHttpClient();
    }

    /** Sends the cached events again, to the current data host. */
    public static void resendCached() {
        List<FormBody> pending;
        synchronized (cache) {
            // The list is copied and cleared under the lock, and the forms are posted outside it.
            // Forms that fail again are added back by callbacks to the emptied list, not to the
            // copy being iterated.
            pending = new ArrayList<>(cache);
            cache.clear();
        }
        for (FormBody form : pending) {
            post(form);
        }
    }

    private static void send(String type, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("type", type).add("startappid", text(startAppId));
        // fields must come in name, value pairs; an odd length throws
        // ArrayIndexOutOfBoundsException. Example: recordNetwork("12", "Foo") sends type=network,
        // startappid, gameid=12 and gamename=Foo.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], text(fields[i + 1]));
        }
        post(form.build());
    }

    private static void post(final FormBody form) {
        Request request = new Request.Builder().url(Constants.DATA_BASE_HOST + "/stat/event").post(form).build();
        // enqueue returns at once; the call and both callbacks below run on OkHttp's dispatcher
        // threads, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                keep(form);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A reply outside 200–299 is treated like a network failure, and the form is kept
                // for a resend.
                if (!response.isSuccessful()) {
                    keep(form);
                }
                // The body is never read; closing the response releases its connection.
                response.close();
            }
        });
    }

    private static void keep(FormBody form) {
        synchronized (cache) {
            cache.add(form);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
