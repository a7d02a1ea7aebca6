/*
 * Gson request body for a guide check-in by guide id; email and qrBadge default to null.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class CheckInToGuideRequest(
    @SerializedName("guide") val guide: Int,
    @SerializedName("email") val email: String? = null,
    @SerializedName("qr_badge") val qrBadge: String? = null,
)
