/*
 * Converts dp to pixels with rounding: 10 dp at density 1.5 gives (int) 15.5 = 15.
 */
package com.android.btgame.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
