/*
 * Reads the platform's Android id from the secure settings provider through the app's content
 * resolver.
 */
package com.sydato.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of this device.
 */
public class DeviceUtil {

    /**
     * The Android id, which stays the same for this app on this device until a factory reset.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
