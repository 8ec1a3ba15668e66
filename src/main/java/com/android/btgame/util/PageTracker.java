/*
 * Keeps the name of the page last started in one static field and clears it when that same page
 * ends; nothing is sent anywhere.
 */
package com.android.btgame.util;

/**
 * Page analytics (a plain stand-in: the statistics service is not rebuilt). It notes the page on
 * screen and reports nothing.
 */
public class PageTracker {

    private static String currentPage;

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }
}
