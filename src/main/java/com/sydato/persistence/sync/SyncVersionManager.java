/*
 * Reads and clears the up and down versions kept in the Edges preference file under "up:" and
 * "down:" followed by the subclass key. Both clears use commit, which writes synchronously, so a
 * sync started right after sees the cleared value.
 */
package com.sydato.persistence.sync;

import android.content.Context;

/**
 * The versions up to which one of the app's synced tables was last sent up and brought down,
 * kept by its edge (see Edges.build).
 */
public abstract class SyncVersionManager {
    private final String key;

    protected SyncVersionManager(String key) {
        this.key = key;
    }

    /** The next sync up sends every local row again. */
    public void clearLastSyncedUp(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().remove("up:" + key).commit();
    }

    /** The next sync down brings every row of the server again. */
    public void clearLastSyncedDown(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().remove("down:" + key).commit();
    }

    public long getLastSyncedUp(Context context) {
        // With no stored value this returns 0, as for an edge that never synced up.
        return context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).getLong("up:" + key, 0);
    }
}
