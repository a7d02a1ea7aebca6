/*
 * Stores per-guide and user-connection push flags in the private push SharedPreferences file, both
 * defaulting to enabled when never set. Changing a guide's flag posts an Updated event and makes
 * the Push instance resubscribe.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

public class PushPreferences {
    private static final String USER_CONNECTION_PUSH_KEY = "user_connection_push";
    private final SharedPreferences preferences;
    private final Context context;

    public PushPreferences(Context context) {
        preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        this.context = context;
    }

    private String getGuidePushKey(int guideId) {
        // Guide 42 uses the key push:42.
        return "push:" + guideId;
    }

    public boolean isConnectionPushEnabled() {
        return preferences.getBoolean(USER_CONNECTION_PUSH_KEY, true);
    }

    public boolean isPushEnabled(int guideId) {
        return preferences.getBoolean(getGuidePushKey(guideId), true);
    }

    public void setPushEnabled(boolean val, int guideId) {
        // Acts only on a change: stored true and val false gives !true == false, which is true, so
        // it writes; stored true and val true does nothing.
        if (!isPushEnabled(guideId) == val) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(getGuidePushKey(guideId), val);
            // commit writes synchronously, so the refresh below already reads the new value.
            editor.commit();
            Updated.post();
            // Relies on Push.setPushImplementation having run, since get returns that instance.
            Push.get().refresh();
        }
    }

    public void setUserConnectionPush(boolean val) {
        preferences.edit()
                .putBoolean(USER_CONNECTION_PUSH_KEY, val)
                .commit();
    }

    public static class Updated {
        public static void post() {
            EventBus.getDefault().post(new Updated());
        }
    }
}
