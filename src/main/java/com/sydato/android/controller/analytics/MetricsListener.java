/*
 * Closes out guide download analytics in response to EventBus events about guide saving, download
 * cancellation and deletion. A single instance, created by start(), registers itself on the
 * default EventBus and receives each event on the main thread. On a failed save, a canceled
 * download or a deletion, it takes the tracking event queued under the guide's product identifier,
 * marks it as not completed and sends it. In each of the four handled cases it ends the
 * GuideSessionManager session for that identifier.
 */
package com.sydato.android.controller.analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.events.GuideDeleted;
import com.sydato.persistence.events.GuideDownloadCanceledEvent;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.events.GuideSaveFailed;

import org.greenrobot.eventbus.ThreadMode;

public class MetricsListener {

    /**
     * Holds the registered instance; start() creates it on the first call, and later calls return
     * without creating or registering another.
     */
    private static MetricsListener listener;

    private MetricsListener() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    //----------------------------------------------------------------------------------------------
    // Helper Methods
    //----------------------------------------------------------------------------------------------

    private void cancelDownloadEvent(String productIdentifier) {
        // If no event comes back for this identifier nothing is tracked; otherwise the dequeued
        // event is sent with did_complete set to false.
        TrackerEvent event = AnalyticsTrackerUtil.dequeueTrackingEvent(productIdentifier);

        if (event != null) {
            event.addProperty("did_complete", Boolean.FALSE);
            AnalyticsTrackerUtil.trackEvent(event);
        }
    }

    private void handleGuideSaveError(String productIdentifier) {
        cancelDownloadEvent(productIdentifier);

        GuideSessionManager sessionManager = GuideSessionManager.getInstance(null);
        sessionManager.endSession(productIdentifier);
    }

    //----------------------------------------------------------------------------------------------
    // Public Interface
    //----------------------------------------------------------------------------------------------

    public static void start() {
        if (listener == null) {
            listener = new MetricsListener();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Event Bus
    //----------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveComplete event) {
        // A successful save only ends the session; the queued download event is not dequeued here.
        String productIdentifier = event.guide.getProductIdentifier();

        GuideSessionManager sessionManager = GuideSessionManager.getInstance(null);
        sessionManager.endSession(productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveFailed event) {
        handleGuideSaveError(event.productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideDownloadCanceledEvent event) {
        handleGuideSaveError(event.productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideDeleted event) {
        String productIdentifier = event.productIdentifier;

        cancelDownloadEvent(productIdentifier);

        GuideSessionManager sessionManager = GuideSessionManager.getInstance(null);
        sessionManager.endSession(productIdentifier);
    }

}
