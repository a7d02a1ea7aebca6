package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * The attendee a scanned code or an entered email resolved to.
 */
data class ScanAttendeeUser(
    @SerializedName("id") val id: Int,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("avatar") val avatar: String?,
)
