/*
 * Defines the analytics contract for session attendance verification: four callbacks for viewing
 * the record list, opening the scanner, and creating or deleting a verification, plus enums whose
 * value strings become event properties. The companion holds separate static helpers for the
 * manual check-in screen. They build each event inline and send it straight to
 * AnalyticsTrackerUtil, without going through an implementation of the interface.
 */
package com.sydato.android.session_verification.presenter

import android.content.Context
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

interface AttendanceVerificationMetrics {
    /**
     * The value is what goes into the "method" property. EMAIL and SCAN use the same strings as in
     * DeleteMethod, so created and deleted events report matching method names.
     */
    enum class VerificationMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan")
    }

    enum class DeleteMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan"),
        /**
         * Only deletions have this third value; no VerificationMethod maps to it.
         */
        ATTENDANCE_RECORD("attendance_record")
    }

    fun onAttendanceRecordViewed(sessionId: Long)
    fun onVerificationCreated(sessionId: Long,
                              attendee: ScanAttendeeUser,
                              verificationState: ScanAttendeeResponse.State,
                              method: VerificationMethod)
    fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: DeleteMethod)
    fun onScannerViewed(sessionId: Long)

    /** Whether a check-in was to the guide, to a session, or made by hand. */
    enum class CheckInMethod(val value: String) {
        GUIDE_LEVEL("guide_level"),
        SESSION_LEVEL("session_level"),
        MANUAL("manual"),
    }

    /** Who checked the attendee in. */
    enum class CheckedInBy(val value: String) {
        ADMIN("admin"),
        ATTENDANCE_MANAGER("attendance_manager"),
    }

    /** The check-in and delete events of the manual check-in screen, sent through the app's analytics. */
    companion object {
        /**
         * The session_id property is added only when sessionId is non-null, so a call that leaves
         * the default produces an event without it.
         */
        fun logCheckInEventToGoogleSignal(context: Context, email: String, method: CheckInMethod, checkedInBy: CheckedInBy,
                                          sessionId: Long? = null) {
            AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("AttendeeCheckIn")
                .addProperty("email", email).addProperty("method", method.value).addProperty("checked_in_by", checkedInBy.value)
                .apply { sessionId?.let { addProperty("session_id", it) } }.build())
        }

        /**
         * The error event carries only the email, with no method or checked_in_by property.
         */
        fun logCheckInErrorEventToGoogleSignal(context: Context, email: String) {
            AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("AttendeeCheckInError").addProperty("email", email).build())
        }

        /**
         * Uses the same property keys as the check-in event, but never adds a session_id.
         */
        fun logDeleteEventToGoogleSignal(context: Context, email: String, method: DeleteMethod, checkedInBy: CheckedInBy) {
            AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("AttendeeCheckInDeleted")
                .addProperty("email", email).addProperty("method", method.value).addProperty("checked_in_by", checkedInBy.value).build())
        }
    }
}
