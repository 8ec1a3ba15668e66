package com.android.btgame.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;

/**
 * The Application: the app context, the main-thread handler, and the API host saved in
 * UserPrefs, applied before anything is requested.
 */
public class App extends Application {

    private static App instance;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        applySavedHosts(this);
    }

    /** Applies the hosts saved with UserPrefs.f / UserPrefs.h over the built-in defaults. */
    public static void applySavedHosts(Context context) {
        String host = UserPrefs.getHost(context);
        if (host != null && host.startsWith("http")) {
            Constants.URL_BASE_HOST = host;
        }
        String dataHost = UserPrefs.getDataHost(context);
        if (dataHost != null && dataHost.startsWith("http")) {
            Constants.DATA_BASE_HOST = dataHost;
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
}
