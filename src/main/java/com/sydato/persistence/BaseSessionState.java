/*
 * Stores the session token in private shared preferences under a single key, with one shared
 * instance unless Persistence.SESSION_STATE supplies another. A user counts as signed in only
 * while that token is non-empty.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user's session: the token the server issued at sign-in, kept in shared
 * preferences. No token means nobody is signed in.
 */
public class BaseSessionState {
    private static final String PREFERENCES = "session_state";
    private static final String KEY_DATA = "data";

    /**
     * Built lazily on the first getInstance call when no override is set, then reused.
     */
    private static BaseSessionState instance;

    private final SharedPreferences preferences;

    protected BaseSessionState(Context context) {
        // Using the application context lets this object, held in a static field, avoid keeping a
        // shorter-lived context alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The state set with Persistence.setSessionState, else one kept in the application's preferences. */
    public static synchronized BaseSessionState getInstance() {
        // Checked on every call, so an override set after the default instance was built still
        // takes precedence.
        if (Persistence.SESSION_STATE != null) {
            return Persistence.SESSION_STATE;
        }
        if (instance == null) {
            instance = new BaseSessionState(Persistence.APPLICATION);
        }
        return instance;
    }

    public String getData() {
        return preferences.getString(KEY_DATA, null);
    }

    /** Stores the session token; null signs the user out. */
    public void setData(String data) {
        // apply writes in the background; storing null removes the key, so getData then returns
        // null.
        preferences.edit().putString(KEY_DATA, data).apply();
    }

    public boolean hasData() {
        // An empty stored string counts as signed out, the same as no token.
        return !TextUtils.isEmpty(getData());
    }

    public boolean isUserLoggedIn() {
        return hasData();
    }
}
