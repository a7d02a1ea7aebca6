/*
 * A process-wide singleton keeps the whole BillingKey as Gson JSON under one entry of a private
 * preferences file. getKey parses that entry back on every call. hasKey only tests whether the
 * entry exists. setKey writes or removes it.
 */
package com.sydato.android.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The device's billing key, kept in the app's preferences; one instance for the application.
 */
public class BillingSessionState implements BillingKeyProvider {
    private static final String KEY = "key";
    /**
     * Guarded by the synchronized getInstance; it is replaced whenever a caller's application
     * context differs from the one held.
     */
    private static BillingSessionState instance;

    private final Context context;
    private final SharedPreferences preferences;

    private BillingSessionState(Context context) {
        this.context = context;
        // Opened once per instance; "billing_session_state" is the file every instance shares.
        preferences = context.getSharedPreferences("billing_session_state", Context.MODE_PRIVATE);
    }

    public static synchronized BillingSessionState getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity, so a different application context produces a fresh instance over
        // the same preferences file.
        if (instance == null || instance.context != application) {
            instance = new BillingSessionState(application);
        }
        return instance;
    }

    /** The key held, or null. */
    public BillingKey getKey() {
        // A stored key "abc" is read from {"key":"abc"}. When nothing is stored, getString returns
        // null, and Gson turns a null string into a null result.
        return new Gson().fromJson(preferences.getString(KEY, null), BillingKey.class);
    }

    @Override
    public boolean hasKey() {
        // True for any stored entry, even one whose JSON holds no key string.
        return preferences.contains(KEY);
    }

    @Override
    public void setKey(BillingKey key) {
        if (key == null) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so hasKey sees the change immediately.
            preferences.edit().remove(KEY).apply();
        } else {
            preferences.edit().putString(KEY, new Gson().toJson(key)).apply();
        }
    }
}
