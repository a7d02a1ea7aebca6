/*
 * Reports whether the running platform is API 21 or newer, and answers elevation support with that
 * same check.
 */
package com.sydato.ui.util;

import android.os.Build;

/**
 * Platform feature checks by API level.
 */
public class SdkUtil {

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Views cast elevation shadows from Lollipop on.
     */
    public static boolean supportsElevation() {
        return isLollipop();
    }
}
