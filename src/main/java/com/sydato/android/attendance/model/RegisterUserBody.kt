package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * Registers the signed-in user as an attendee of a guide.
 */
data class RegisterUserBody(
    @SerializedName("guide") val guideId: Int,
)
