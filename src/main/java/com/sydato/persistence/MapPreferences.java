/*
 * Saves and reads one map id per guide in a private shared preferences file, under a key such as
 * map_7 for guide 7.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The map of a guide the user last looked at.
 */
public class MapPreferences {
    private static final String PREFERENCES = "map_preferences";
    private static final String KEY_MAP_PREFIX = "map_";

    private final SharedPreferences preferences;
    private final String key;

    public MapPreferences(long guideId, Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.key = KEY_MAP_PREFIX + guideId;
    }

    public void saveMapPreference(long mapId) {
        // apply writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putLong(key, mapId).apply();
    }

    /** The map's id; -1 when none was looked at. */
    public long getMapPreference() {
        return preferences.getLong(key, -1);
    }
}
