package com.android.btgame.app;

import android.app.Application;

/**
 * The base of App, under the name MainActivity casts the application to.
 */
public class ApplicationApp extends Application {
}
