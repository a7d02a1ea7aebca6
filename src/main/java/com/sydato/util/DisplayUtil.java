/*
 * Answers questions about the screen: its density bucket, the default display, and where a view
 * sits on screen. dp conversion is handed to DimensionUtil, so both classes round the same way.
 */
package com.sydato.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Facts about the screen the app is shown on.
 */
public class DisplayUtil {

    /**
     * True from the xhdpi bucket (320 dpi) up, where the larger image variants are worth loading.
     */
    public static boolean isXHighDensityDisplay(Context context) {
        // A 480 dpi screen qualifies and a 240 dpi one does not.
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int dpToPx(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }

    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * The view's top-left corner on the screen, as {x, y}.
     */
    public static int[] getAbsoluteViewCoords(View view) {
        int[] coords = new int[2];
        // The coordinates are relative to the whole screen, so they include the status bar and any
        // window offset.
        view.getLocationOnScreen(coords);
        return coords;
    }
}
