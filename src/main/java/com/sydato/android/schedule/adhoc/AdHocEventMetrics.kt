/*
 * Sends one analytics event per call through AnalyticsTrackerUtil, built from the event name, the
 * guide id and the start time.
 */
package com.sydato.android.schedule.adhoc

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import java.util.Date

/**
 * Analytics of the user's own (ad hoc) schedule items: each event names the guide and, where the
 * caller has it, the item's start time.
 */
class AdHocEventMetrics {

    /**
     * The same three properties are set for every event name, and startTime may be null.
     */
    fun trackAdHocEvent(guideId: Long, event: String, startTime: Date?) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(event)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_START_TIME, startTime)
                .build()
        )
    }
}
