/*
 * Sets up app-wide state when the process starts. onCreate stores the instance and a main-looper
 * Handler in statics, then copies the saved hosts into Constants so that later requests use them.
 * The static getters return null until onCreate has run. Server config values and tracked
 * activities live on the one instance and are reached through getInstance.
 */
package com.android.btgame.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: the app context, the main-thread handler, and the API host saved in
 * UserPrefs, applied before anything is requested. It also keeps the config the server pushes
 * (contact url, video-ad switch) and the activities that asked to be tracked.
 */
public class App extends ApplicationApp {

    private static App instance;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private static Handler mainHandler;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private String contactUrl;
    private String videoAdSwitch = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Runs after instance is set and before any screen can build a request from Constants.
        applySavedHosts(this);
    }

    /** Applies the hosts saved with UserPrefs.saveHost / UserPrefs.saveDataHost / UserPrefs.saveRoomHost over the built-in defaults. */
    public static void applySavedHosts(Context context) {
        String host = UserPrefs.getHost(context);
        // Only a value starting with "http" replaces the default, so a saved value with no scheme,
        // or no saved value, leaves Constants.URL_BASE_HOST as it was.
        if (host != null && host.startsWith("http")) {
            Constants.URL_BASE_HOST = host;
        }
        String dataHost = UserPrefs.getDataHost(context);
        if (dataHost != null && dataHost.startsWith("http")) {
            Constants.DATA_BASE_HOST = dataHost;
        }
        String roomHost = UserPrefs.getRoomHost(context);
        // The room host needs no scheme: any non-empty value is taken.
        if (roomHost != null && !roomHost.isEmpty()) {
            Constants.ROOM_HOST = roomHost;
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /** The tracked activities; entries whose activity is gone read as null. */
    public static List<WeakReference<Activity>> getActivities() {
        return instance.activities;
    }

    /** Tracks an open activity. */
    public void addActivity(Activity activity) {
        // Nothing here removes entries, so the list keeps one per added activity, including
        // activities since collected.
        activities.add(new WeakReference<>(activity));
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    /** "1" when the server turns rewarded-video trials on. */
    public String getVideoAdSwitch() {
        return videoAdSwitch;
    }

    public void setVideoAdSwitch(String videoAdSwitch) {
        this.videoAdSwitch = videoAdSwitch;
    }
}
