/*
 * Treats null and a zero-length string as empty; whitespace alone is not empty.
 */
package com.android.btgame.util;

/**
 * String checks.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
