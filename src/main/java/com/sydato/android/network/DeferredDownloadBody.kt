package com.sydato.android.network

import com.google.gson.annotations.SerializedName

/**
 * What a deferred download remembers: the guide link and the user agent it is kept for; the
 * last two fields narrow the match where the caller knows them.
 */
data class DeferredDownloadBody(
    @SerializedName("uri") val uri: String?,
    @SerializedName("user_agent") val userAgent: String?,
    @SerializedName("ip_address") val ipAddress: String?,
    @SerializedName("referrer") val referrer: String?,
)
