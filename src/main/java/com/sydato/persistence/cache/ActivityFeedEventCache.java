package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.android.cache.SnappyCache;
import com.sydato.models.feed.ActivityFeedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity feed (alerts) of one user as last fetched, with which of them the user has seen:
 * an alert marked read here stays read when the feed is fetched again.
 */
public class ActivityFeedEventCache extends SnappyCache<ActivityFeedEvent> {
    private static final String DB_NAME = "activity_feed_events";

    public ActivityFeedEventCache(Context context, int userId) {
        super(context, DB_NAME + "_" + userId);
        init();
    }

    @Override
    protected String generateKey(ActivityFeedEvent event) {
        return String.valueOf(event.getId());
    }

    @Override
    protected int getLatestDbVersion() {
        return INITIAL_VERSION;
    }

    @Override
    protected boolean shouldClearOnUpgrade() {
        return true;
    }

    @Override
    protected void migrate(int oldVersion, int newVersion) {
    }

    /** The stored alerts, newest first. */
    public List<ActivityFeedEvent> getActivityFeedEvents() {
        List<ActivityFeedEvent> events = new ArrayList<>();
        for (ActivityFeedEvent event : readAll(ActivityFeedEvent.class)) {
            if (event != null) {
                events.add(event);
            }
        }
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

    /**
     * Replaces the stored alerts with the fetched ones; those the user had already read keep
     * their read state. False when there is nothing to store or it could not be written.
     */
    public boolean updateCache(List<ActivityFeedEvent> events) {
        if (events == null) {
            return false;
        }
        synchronized (SnappyCache.class) {
            Set<Long> readIds = new HashSet<>();
            for (ActivityFeedEvent event : getActivityFeedEvents()) {
                if (event.isRead()) {
                    readIds.add(event.getId());
                }
            }
            if (!deleteAll(true)) {
                return false;
            }
            for (ActivityFeedEvent event : events) {
                if (readIds.contains(event.getId())) {
                    event.setRead(true);
                }
                if (!write(event)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Marks every stored alert as read. */
    public boolean markAllAsRead() {
        synchronized (SnappyCache.class) {
            for (ActivityFeedEvent event : getActivityFeedEvents()) {
                if (!event.isRead()) {
                    event.setRead(true);
                    if (!write(event)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
