/*
 * Session check-in request body; unlike CheckInToGuideRequest, email and qrBadge have no defaults
 * and must be passed.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class CheckInToSessionRequest(
    @SerializedName("session") val session: Long,
    @SerializedName("email") val email: String?,
    @SerializedName("qr_badge") val qrBadge: String?
)
