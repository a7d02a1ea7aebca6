/*
 * Implements the verification metrics by building one TrackerEventBuilder event per callback and
 * passing it to AnalyticsTrackerUtil through a single private helper. Every event carries
 * session_id. Created and deleted events also carry the attendee id under "verified_attendee" and
 * the method's string value. Only the created event records the verification state.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

class AttendanceVerificationMetricsImpl : AttendanceVerificationMetrics {

    /**
     * Fired with a session_id only, under its own event name, separate from the scanner view
     * event.
     */
    override fun onAttendanceRecordViewed(sessionId: Long) {
        trackEvent(
                TrackerEventBuilder()
                        .setEvent("AttendeeVerificationRecordsView")
                        .addProperty("session_id", sessionId)
                        .build()
        )
    }

    override fun onScannerViewed(sessionId: Long) {
        trackEvent(
                TrackerEventBuilder()
                        .setEvent("AttendeeVerificationScannerView")
                        .addProperty("session_id", sessionId)
                        .build()
        )
    }

    override fun onVerificationCreated(sessionId: Long,
                                       attendee: ScanAttendeeUser,
                                       verificationState: ScanAttendeeResponse.State,
                                       method: AttendanceVerificationMetrics.VerificationMethod) {

        // verification_state uses the enum's Kotlin name, such as "AUTO_VERIFIED", while method
        // uses the lowercase value, such as "scan".
        trackEvent(
                TrackerEventBuilder()
                        .setEvent("AttendeeVerificationRecordCreated")
                        .addProperty("verified_attendee", attendee.id)
                        .addProperty("session_id", sessionId)
                        .addProperty("method", method.value)
                        .addProperty("verification_state", verificationState.name)
                        .build()
        )
    }

    override fun onVerificationDeleted(sessionId: Long,
                                       attendee: ScanAttendeeUser,
                                       method: AttendanceVerificationMetrics.DeleteMethod) {
        // Has the same properties as the created event except verification_state.
        trackEvent(
                TrackerEventBuilder()
                        .setEvent("AttendeeVerificationRecordDeleted")
                        .addProperty("verified_attendee", attendee.id)
                        .addProperty("session_id", sessionId)
                        .addProperty("method", method.value)
                        .build()
        )
    }

    /**
     * All four events pass through this one call.
     */
    private fun trackEvent(event: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(event)
    }
}
