package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to mail a sign-in link to this address; the link leads back to the guide.
 */
data class SendMagicLinkBody(
    @SerializedName("email") val email: String,
    @SerializedName("app_id") val appId: String? = null,
    @SerializedName("guide_id") val guideId: Int? = null,
)
