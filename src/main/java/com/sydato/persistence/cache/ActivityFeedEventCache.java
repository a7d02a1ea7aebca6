/*
 * Keeps one user's alerts as a JSON list in a shared preferences file, under "events_" plus the
 * user id, and the last fetch time under a second per-user key. Reading parses the list with Gson
 * and sorts it. updateCache and markAllAsRead read the stored list, change read flags and write it
 * back with commit. These steps lock the class rather than the instance, because separate caches
 * for the same user share one entry, and their read-modify-writes must not interleave.
 */
package com.sydato.persistence.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sydato.models.feed.ActivityFeedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity feed (alerts) of one user as last fetched, kept in the app's preferences, with
 * which of them the user has seen: an alert marked read here stays read when the feed is fetched
 * again. Every cache of the same user shares the same entries.
 */
public class ActivityFeedEventCache {
    private static final String PREFERENCES = "activity_feed_events";
    private static final String KEY_EVENTS = "events_";
    private static final String KEY_LAST_UPDATE_CHECK = "last_update_check_ms_";

    private final SharedPreferences preferences;
    private final int userId;
    private final Gson gson = new Gson();

    public ActivityFeedEventCache(Context context, int userId) {
        // The application context keeps the cache from holding on to a short-lived context.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.userId = userId;
    }

    /** The stored alerts, newest first. */
    public List<ActivityFeedEvent> getActivityFeedEvents() {
        // Java monitors are reentrant, so updateCache and markAllAsRead can call this while
        // already holding the same lock.
        synchronized (ActivityFeedEventCache.class) {
            List<ActivityFeedEvent> events = new ArrayList<>();
            String json = preferences.getString(KEY_EVENTS + userId, null);
            if (json != null) {
                // Unparsable JSON is ignored and gives an empty list, as does having no stored
                // value.
                try {
                    List<ActivityFeedEvent> stored = gson.fromJson(json, new TypeToken<List<ActivityFeedEvent>>() {}.getType());
                    if (stored != null) {
                        events.addAll(stored);
                    }
                } catch (JsonParseException ignored) { }
            }
            // Newest first, events without a time last: if a has no time and b has one, the result
            // is 1, so a sorts after b.
            Collections.sort(events, (a, b) -> {
                Date timeA = a.getTime();
                Date timeB = b.getTime();
                if (timeA == null || timeB == null) {
                    return timeA == null ? (timeB == null ? 0 : 1) : -1;
                }
                return timeB.compareTo(timeA);
            });
            return events;
        }
    }

    /**
     * Replaces the stored alerts with the fetched ones; those the user had already read keep
     * their read state. False when there is nothing to store or it could not be written.
     */
    public boolean updateCache(List<ActivityFeedEvent> events) {
        if (events == null) {
            return false;
        }
        synchronized (ActivityFeedEventCache.class) {
            // Read state carries over by id: an alert read before and fetched again is marked
            // read. New alerts keep their flag as fetched, and stored alerts missing from the
            // fetch are dropped.
            Set<Long> readIds = new HashSet<>();
            for (ActivityFeedEvent event : getActivityFeedEvents()) {
                if (event.isRead()) {
                    readIds.add(event.getId());
                }
            }
            for (ActivityFeedEvent event : events) {
                if (readIds.contains(event.getId())) {
                    event.setRead(true);
                }
            }
            // The fetched list, with its flags adjusted, is what gets stored; commit reports
            // whether the write succeeded.
            return write(events);
        }
    }

    /** Marks every stored alert as read. */
    public boolean markAllAsRead() {
        synchronized (ActivityFeedEventCache.class) {
            List<ActivityFeedEvent> events = getActivityFeedEvents();
            for (ActivityFeedEvent event : events) {
                event.setRead(true);
            }
            return write(events);
        }
    }

    /** How many stored alerts the user has not read yet. */
    public int getUnreadCount() {
        // The lock is taken only inside getActivityFeedEvents, so the count comes from one
        // consistent read.
        int count = 0;
        for (ActivityFeedEvent event : getActivityFeedEvents()) {
            if (!event.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** When the feed was last fetched from the server (ms), 0 for never. */
    public long getLastTimeChecked() {
        return preferences.getLong(KEY_LAST_UPDATE_CHECK + userId, 0);
    }

    public void updateLastTimeChecked() {
        // commit writes synchronously, so the time is saved when this returns.
        preferences.edit().putLong(KEY_LAST_UPDATE_CHECK + userId, System.currentTimeMillis()).commit();
    }

    private boolean write(List<ActivityFeedEvent> events) {
        return preferences.edit().putString(KEY_EVENTS + userId, gson.toJson(events)).commit();
    }
}
