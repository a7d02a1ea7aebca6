/*
 * Holds one guide attendance record as Gson reads it; sessionId is the only nullable field, and
 * the timestamp is kept as an unparsed string.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser

data class GuideAttendanceRecordResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("session")
    val sessionId: Long?,

    @SerializedName("guide")
    val guideId: Int,

    @SerializedName("attendee")
    val attendee: ScanAttendeeUser,

    @SerializedName("last_verification_action_timestamp")
    val lastVerificationActionTimestamp: String
)
