/*
 * Keeps session start times in a map keyed like the analytics queue. startSession records the
 * current time; endSession takes both the start and the queued event, then sends the event with
 * its length. Both methods are synchronized on the instance, so they can be called from different
 * threads.
 */
package com.sydato.persistence;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Times sessions of the user's (such as a banner's page being open). A session is named by the
 * key its analytics event was queued under; ending it sends that event with the session's length
 * in seconds.
 */
public class TrackedSessionManager {
    private final String durationProperty;
    private final Map<String, Long> sessionStarts = new HashMap<>();

    public TrackedSessionManager() {
        this("duration");
    }

    protected TrackedSessionManager(String durationProperty) {
        this.durationProperty = durationProperty;
    }

    public synchronized void startSession(String key) {
        // Calling again with the same key restarts the timer.
        sessionStarts.put(key, System.currentTimeMillis());
    }

    /** Sends the event queued under the key, if any, with the time since the session started. */
    public synchronized void endSession(String key) {
        // Removed even when no event is queued, so a stale start is never reused.
        Long start = sessionStarts.remove(key);
        TrackerEvent event = AnalyticsTrackerUtil.dequeueTrackingEvent(key);
        if (event == null) {
            return;
        }
        if (start != null) {
            // Whole seconds, rounded down: a 2500 ms session gives 2. Without a recorded start,
            // the event goes out without a duration.
            event.addProperty(durationProperty, (System.currentTimeMillis() - start) / 1000);
        }
        AnalyticsTrackerUtil.trackEvent(event);
    }
}
