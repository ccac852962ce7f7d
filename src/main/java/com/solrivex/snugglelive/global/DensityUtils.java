/*
 * Converts between dp and pixels using the display density from the context's resources, rounding
 * to the nearest int.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;

/**
 * dp and pixel conversion at the screen's density.
 */
public class DensityUtils {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5f before the int cast rounds up from half for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // This is the inverse: 28 px at density 2.75 gives 10.18 + 0.5, which is cast to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
