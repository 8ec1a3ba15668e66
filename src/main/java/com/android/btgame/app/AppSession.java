/*
 * Tracks the open game detail page in one process-wide instance through a weak reference, so a
 * finished page can still be collected. A new page calls setCurrentPage, and finishPage closes the
 * old one by its class name.
 */
package com.android.btgame.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The game detail page that is open now, so that opening another one first closes it.
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    private WeakReference<Activity> currentPage = new WeakReference<>(null);

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** Makes the page the current one. */
    public void setCurrentPage(Activity page) {
        currentPage = new WeakReference<>(page);
    }

    public Activity getCurrentPage() {
        return currentPage.get();
    }

    public String getCurrentPageName() {
        Activity page = currentPage.get();
        return page == null ? null : page.getClass().getName();
    }

    /** Finishes the current page if its class has the given name. */
    public void finishPage(String name) {
        Activity page = currentPage.get();
        if (page != null && page.getClass().getName().equals(name)) {
            page.finish();
            // Cleared so that a later getCurrentPage or finishPage sees no page rather than the
            // finished one.
            currentPage.clear();
        }
    }
}
