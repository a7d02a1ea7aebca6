/*
 * A SnappyCache of User that stores under one constant key, so every write replaces the previous
 * user and a read returns the last one kept.
 */
package com.sydato.android.cache;

import android.content.Context;

import com.sydato.models.User;

/**
 * Keeps the signed-in user between launches; it holds at most that one user.
 */
public class CurrentUserCache extends SnappyCache<User> {
    private static final String DB_NAME = "current_user";
    private static final String KEY = "current";

    public CurrentUserCache(Context context) {
        super(context, DB_NAME);
        init();
    }

    @Override
    protected String generateKey(User user) {
        return KEY;
    }

    @Override
    protected int getLatestDbVersion() {
        // The version never rises above the initial one, so the empty migrate has no step to run.
        // A version change would lead to clearing, since shouldClearOnUpgrade returns true.
        return INITIAL_VERSION;
    }

    @Override
    protected boolean shouldClearOnUpgrade() {
        return true;
    }

    @Override
    protected void migrate(int oldVersion, int newVersion) {
    }

    /** The kept user, or null when nobody was kept. */
    public User getCurrentUser(Context context) {
        // The key read joins the cache's dbName and "current" with a colon.
        return read(dbName + ":" + KEY, User.class);
    }
}
