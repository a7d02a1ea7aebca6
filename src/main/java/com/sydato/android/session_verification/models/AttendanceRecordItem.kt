/*
 * Gson-mapped record of one attendee's verification state for a session. Gson fills the fields
 * from the JSON keys, and the last action time is kept as the server's string. A derived property
 * parses that string into a Joda DateTime only when asked.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.util.DateUtil
import org.joda.time.DateTime

/**
 * Data class representing a session attendance record.
 */
data class AttendanceRecordItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("attendee")
    val attendee: ScanAttendeeUser,
    @SerializedName("session")
    val session: Long?,
    @SerializedName("guide")
    val guide: Int?,
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("last_verification_action_timestamp")
    val lastVerificationActionTimestamp: String,
) {
    /**
     * Parsed through DateUtil on every read and never cached, so any parse failure shows up on
     * access rather than during deserialization.
     */
    val timestamp: DateTime
        get() = DateUtil.builderTimeStringToDateTime(lastVerificationActionTimestamp)

    /**
     * Nested session shape whose start and end times stay as raw strings, with all-day given as a
     * separate flag.
     */
    data class Session(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("start_time")
        val startTime: String,
        @SerializedName("end_time")
        val endTime: String,
        @SerializedName("all_day")
        val allDay: Boolean,
    )
}
