/*
 * Compares the running platform's API level with a given one and is true when it is equal or
 * higher.
 */
package com.sydato.util;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public class ApiLevel {

    public static boolean aboveEq(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
