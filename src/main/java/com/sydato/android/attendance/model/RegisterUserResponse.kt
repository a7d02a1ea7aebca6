package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The attendee record created for the user in a guide.
 */
data class RegisterUserResponse(
    @SerializedName("attendee_id") val attendeeId: Long,
)
