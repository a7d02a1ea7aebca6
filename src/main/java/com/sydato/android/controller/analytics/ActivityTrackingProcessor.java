/*
 * Turns activity transitions into analytics actions. When an activity comes to the foreground it
 * may enqueue a guide user login or signup event and may start a tracked session; when one goes to
 * the background it may end that session. An activity's event type comes from a static lookup by
 * its exact class. Both session steps act only for the "BannerTapped" type, and only while a
 * "BannerTapped" event is already queued with AnalyticsTrackerUtil. The TrackedSessionManager
 * passed in is shared by the start and end steps, so both ends of a session go through the same
 * manager.
 */
package com.sydato.android.controller.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.feed.PostDetailActivity;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.persistence.TrackedSessionManager;

import java.util.HashMap;
import java.util.Map;

public class ActivityTrackingProcessor {

    /**
     * Keyed by exact Class, so a subclass of WebActivity finds no entry and gets a null event
     * type.
     */
    private final static Map<Class<? extends Activity>, String> ACTIVITY_EVENT_TRACKING = new HashMap<Class<? extends Activity>, String>() {{
        put(WebActivity.class, "BannerTapped");
    }};

    private final TrackedSessionManager sessionManager;

    public ActivityTrackingProcessor(TrackedSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    private void createGuideUserLoginEvent(Activity toActivity, Activity fromActivity) {
        if (toActivity == null || fromActivity == null) {
            return;
        }

        // The context comes from the activity being left, not the one being opened; an empty
        // context means no login event is enqueued.
        String context = getGuideUserRegistrationContext(fromActivity);

        if (TextUtils.isEmpty(context)) {
            return;
        }

        TrackerEvent trackerEvent = new TrackerEventBuilder()
                .setEvent("GuideUserLogin")
                .addProperty("context", context)
                .build();

        AnalyticsTrackerUtil.enqueueTrackingEvent(trackerEvent);
    }

    private void createGuideUserSignUpEvent(Activity toActivity, Activity fromActivity) {
        if (toActivity == null || fromActivity == null) {
            return;
        }

        String context = getGuideUserRegistrationContext(fromActivity);

        if (TextUtils.isEmpty(context)) {
            return;
        }

        TrackerEvent trackerEvent = new TrackerEventBuilder()
            .setEvent("GuideUserSignup")
            .addProperty("context", context)
            .build();

        AnalyticsTrackerUtil.enqueueTrackingEvent(trackerEvent);
    }

    /**
     * Dispatches on the event type mapped for the destination activity; any type other than the
     * two guide user ones, including null, enqueues nothing.
     */
    private void enqueueTrackingActivity(Activity toActivity, Activity fromActivity) {
        String eventType = getEventType(toActivity);

        if ("GuideUserLogin".equals(eventType)) {
            createGuideUserLoginEvent(toActivity, fromActivity);
            return;
        }

        if ("GuideUserSignup".equals(eventType)) {
            createGuideUserSignUpEvent(toActivity, fromActivity);
            return;
        }
    }

    private void finishSessionTracking(Activity activity) {
        String eventType = getEventType(activity);

        if (isBannerTappedEvent(activity)) {
            sessionManager.endSession(eventType);
        }
    }

    private String getEventType(Activity activity) {
        return ACTIVITY_EVENT_TRACKING.get(activity.getClass());
    }

    /**
     * Uses instanceof, so subclasses of these activities also match; SessionActivity is checked
     * first, and any other activity yields an empty string, which both event builders treat as "do
     * not track".
     */
    private String getGuideUserRegistrationContext(Activity activity) {
        if (activity instanceof SessionActivity) {
            return "my_schedule";
        }

        if (activity instanceof PostDetailActivity) {
            return "activity_feed";
        }

        return "";
    }

    private boolean isBannerTappedEvent(Activity activity) {
        String eventType = getEventType(activity);
        // Putting the constant first keeps a null event type from throwing; both the class mapping
        // and an already queued "BannerTapped" event are required.
        return "BannerTapped".equals(eventType)
                && AnalyticsTrackerUtil.isTrackingEventQueued("BannerTapped");
    }

    private void startSessionTracking(Activity activity) {
        String eventType = getEventType(activity);

        if (isBannerTappedEvent(activity)) {
            sessionManager.startSession(eventType);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Public Interface
    //----------------------------------------------------------------------------------------------

    public void processActivityBackground(Activity fromActivity, Activity toActivity) {
        finishSessionTracking(fromActivity);
    }

    public void processActivityForeground(Activity toActivity, Activity fromActivity) {
        enqueueTrackingActivity(toActivity, fromActivity);
        startSessionTracking(toActivity);
    }

}
