/*
 * Reads and writes one long under the given key, so channels given the same key share one
 * timestamp.
 */
package com.sydato.sync.syncables;

import android.content.SharedPreferences;

/**
 * Keeps one channel's timestamp in shared preferences under its own key.
 */
public class SharedPreferencesTimestampStorage implements TimestampStorage {
    private final String key;
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesTimestampStorage(String key, SharedPreferences sharedPreferences) {
        this.key = key;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public long getTimestamp() {
        // Returns 0 until a timestamp is saved, so a channel's first sync asks for changes since
        // 0.
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * Written with commit, so the progress is on disk before the sync reports success.
     */
    @Override
    public void setTimestamp(long timestamp) {
        sharedPreferences.edit().putLong(key, timestamp).commit();
    }
}
