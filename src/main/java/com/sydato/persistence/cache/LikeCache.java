/*
 * Keeps one user's likes as Gson JSON in a preferences file shared by all users. Each key joins
 * the user id, the content type name and the object id, so several users' likes sit side by side.
 * Lookups decode one entry, write stores and commits one entry, and replaceAll swaps a user's
 * whole set in a single commit. Objects without a content type get no key, so they are never
 * stored or found.
 */
package com.sydato.persistence.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sydato.models.Like;
import com.sydato.models.NaturalKey;
import com.sydato.models.util.ModelUtil;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.List;

/**
 * What one user likes (posts and photos), as last read from the server or changed on this device,
 * kept in the app's preferences: one entry per liked object, keyed by its content type and id.
 */
public class LikeCache {
    private static final String PREFERENCES = "likes";

    private final SharedPreferences preferences;
    /**
     * Every key this instance reads or writes starts with this id, so other users' entries are
     * left alone.
     */
    private final int userId;
    private final Gson gson = new Gson();

    public LikeCache(Context context, int userId) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.userId = userId;
    }

    /** The cache of the signed-in user; null when nobody is signed in. */
    public static LikeCache getLikeCacheForCurrentUser(Context context) {
        // Reads GlobalsUtil.CURRENT_USER on each call, so the cache follows whoever is signed in
        // at that moment.
        if (context == null || GlobalsUtil.CURRENT_USER == null) {
            return null;
        }
        return new LikeCache(context, GlobalsUtil.CURRENT_USER.getId());
    }

    /** The stored like of the object, or null when none is stored. */
    public Like getLike(Object likedObject) {
        String key = keyFor(likedObject);
        String json = key != null ? preferences.getString(key, null) : null;
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, Like.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** True when the user likes the object; no entry counts as not liked. */
    public boolean isLiked(Object likedObject) {
        Like like = getLike(likedObject);
        return like != null && like.getLiked();
    }

    public boolean write(Like like) {
        String key = keyFor(like);
        // commit writes synchronously and returns false when the save fails; an object without a
        // key also gives false.
        return key != null && preferences.edit().putString(key, gson.toJson(like)).commit();
    }

    /** Replaces everything stored for the user with the given likes (as read from the server). */
    public boolean replaceAll(List<Like> likes) {
        // Removals and new entries go through one editor and one commit, so the user's set changes
        // as a whole.
        synchronized (LikeCache.class) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                // The colon keeps users apart: keys of user 12 start with 12:, which does not
                // start with 1:, so replacing user 1's likes leaves user 12's entries alone.
                if (key.startsWith(userId + ":")) {
                    editor.remove(key);
                }
            }
            for (Like like : likes) {
                String key = keyFor(like);
                if (key != null) {
                    editor.putString(key, gson.toJson(like));
                }
            }
            return editor.commit();
        }
    }

    private String keyFor(Object likedObject) {
        NaturalKey.ContentType contentType = NaturalKey.getContentTypeForObject(likedObject);
        if (contentType != null) {
            // User 12 and object id 5 give a key that starts with 12: and ends with :5, with the
            // content type's name between.
            return userId + ":" + contentType.name() + ":" + ModelUtil.getIdForObject(likedObject);
        }
        return null;
    }
}
