/*
 * Reads the flags that UserPrefs.setShownFlag writes under the "shown_" prefix.
 */
package com.android.btgame.common;

import android.content.Context;

/**
 * Tells whether something was marked as shown with UserPrefs.setShownFlag.
 */
public class ShownFlagStore {

    public static boolean isShown(Context context, String key) {
        // Only the presence of a value counts, not the value stored.
        return UserPrefs.getShownFlag(context, key) != null;
    }
}
