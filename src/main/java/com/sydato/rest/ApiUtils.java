package com.sydato.rest;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Request identity shared by the app's network calls.
 */
public class ApiUtils {
    private static final String PREFERENCES = "api_utils";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * A random id made on first use and kept in preferences, so it stays the same for this install.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
