/*
 * Server reply to a manual verification, carrying the updated record and the session's new
 * capacity, so both can be refreshed from one response.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate

/**
 * Unlike AttendanceRecordItem, the id here is an Int and the timestamp stays an unparsed string.
 */
data class ManualVerificationResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("session")
    val sessionId: Long,
    @SerializedName("attendee")
    val attendee: ScanAttendeeUser,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("last_verification_action_timestamp")
    val lastTimestamp: String,
    @SerializedName("session_capacity")
    val sessionCapacity: SessionCapacityUpdate,
)
