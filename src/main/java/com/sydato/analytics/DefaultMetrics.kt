/*
 * Implements Metrics by passing each event unchanged to the static
 * AnalyticsTrackerUtil.trackEvent.
 */
package com.sydato.analytics

/**
 * Sends events through AnalyticsTrackerUtil, with its filtering.
 */
class DefaultMetrics : Metrics {
    override fun trackEvent(trackerEvent: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(trackerEvent)
    }
}
