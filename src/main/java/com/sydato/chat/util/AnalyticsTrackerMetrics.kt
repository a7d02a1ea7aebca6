/*
 * Implements the conversation presenter's metrics by passing each event unchanged to the static
 * AnalyticsTrackerUtil.trackEvent.
 */
package com.sydato.chat.util

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.chat.conversation.ConversationPresenter

/**
 * Sends the conversation's metrics events to the app's analytics tracker.
 */
internal class AnalyticsTrackerMetrics : ConversationPresenter.Metrics {
    override fun trackEvent(trackerEvent: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(trackerEvent)
    }
}
