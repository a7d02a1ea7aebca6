/*
 * A single-method interface; DefaultMetrics forwards it to AnalyticsTrackerUtil.
 */
package com.sydato.analytics

/**
 * Event sink for presenters, so they can be tested without the global tracker.
 */
interface Metrics {
    fun trackEvent(trackerEvent: TrackerEvent)
}
