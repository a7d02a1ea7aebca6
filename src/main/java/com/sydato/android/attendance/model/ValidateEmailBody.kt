package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The e-mail address an invite-only guide checks against its attendee list.
 */
data class ValidateEmailBody(
    @SerializedName("email") val email: String,
)
