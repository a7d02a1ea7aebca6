/*
 * Stores the uid of the last chosen space in private shared preferences and hands out the default
 * space uid given at construction. Nothing here checks that the stored uid still names an existing
 * space.
 */
package com.sydato.persistence.spaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.Space;

/**
 * Remembers the space the user last chose, and names the app's default space.
 */
public class CurrentSpacePersister {
    private static final String PREFERENCES = "current_space";
    private static final String KEY_CURRENT_SPACE_UID = "current_space_uid";

    private final SharedPreferences preferences;
    private final String defaultSpaceUid;

    public CurrentSpacePersister(Context context, String defaultSpaceUid) {
        // The application context is used so the persister keeps no reference to an activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.defaultSpaceUid = defaultSpaceUid;
    }

    /** The last chosen space's uid; null when none was chosen. */
    public String getCurrentSpaceUid() {
        // Gives the stored uid only; it does not fall back to the default uid.
        return preferences.getString(KEY_CURRENT_SPACE_UID, null);
    }

    public void setCurrentSpace(Space space) {
        // apply writes to disk in the background, while the in-memory preferences already return
        // the new uid.
        preferences.edit().putString(KEY_CURRENT_SPACE_UID, space.getUid()).apply();
    }

    public String getDefaultSpaceUid() {
        return defaultSpaceUid;
    }
}
