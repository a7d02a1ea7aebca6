package com.sydato.android.session_verification.presenter

import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

interface AttendanceVerificationMetrics {
    /**
     * The value strings are sent as the "method" analytics property, so renaming them changes
     * reported data.
     */
    enum class VerificationMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan")
    }

    /**
     * ATTENDANCE_RECORD has no VerificationMethod counterpart: records can be deleted from the
     * record list but not created there.
     */
    enum class DeleteMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan"),
        ATTENDANCE_RECORD("attendance_record")
    }

    fun onAttendanceRecordViewed(sessionId: Long)
    fun onVerificationCreated(sessionId: Long,
                              attendee: ScanAttendeeUser,
                              verificationState: ScanAttendeeResponse.State,
                              method: VerificationMethod)
    fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: DeleteMethod)
    fun onScannerViewed(sessionId: Long)
}
