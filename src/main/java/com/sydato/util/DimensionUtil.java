/*
 * Converts with the display density factor: 16 dp at density 1.5 gives 24 px, and 45 px at density
 * 2 gives 22.5, which rounds to 23 dp.
 */
package com.sydato.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels, rounding to whole pixels.
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, int px) {
        return (float) Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
