/*
 * Reads and writes single preference values in either the default preferences or a private named
 * file. Reads return false or 0 when the key is missing. Both setPreference overloads pass their
 * editor to put. put casts the value to the box that the PREF_TYPE names, writes it and applies
 * the edit.
 */
package com.sydato.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the default preferences or in a named preference file.
 */
public class SharedPreferencesUtil {

    /**
     * Chooses which typed editor call put makes, so the value passed with it must be the matching
     * boxed type, for example an Integer with INT.
     */
    public enum PREF_TYPE {
        BOOLEAN,
        INT,
        LONG,
        FLOAT,
        STRING
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanPreference(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static int getIntPreference(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setPreference(Context context, String key, Object value, PREF_TYPE type) {
        put(PreferenceManager.getDefaultSharedPreferences(context).edit(), key, value, type);
    }

    public static void setPreference(Context context, String file, String key, Object value, PREF_TYPE type) {
        put(context.getSharedPreferences(file, Context.MODE_PRIVATE).edit(), key, value, type);
    }

    /**
     * A value of another class throws ClassCastException on the cast, and a null value for
     * BOOLEAN, INT, LONG or FLOAT throws NullPointerException on unboxing.
     */
    private static void put(SharedPreferences.Editor editor, String key, Object value, PREF_TYPE type) {
        switch (type) {
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case INT:
                editor.putInt(key, (Integer) value);
                break;
            case LONG:
                editor.putLong(key, (Long) value);
                break;
            case FLOAT:
                editor.putFloat(key, (Float) value);
                break;
            case STRING:
                editor.putString(key, (String) value);
                break;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new value.
        editor.apply();
    }
}
