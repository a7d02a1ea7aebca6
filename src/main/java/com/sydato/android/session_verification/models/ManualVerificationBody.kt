/*
 * Gson request body for manually verifying one attendee in one session, with the method sent as a
 * plain string.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName

data class ManualVerificationBody(
    @SerializedName("session")
    val sessionId: Long,
    @SerializedName("attendee")
    val attendeeId: Int,
    @SerializedName("method")
    val method: String,
)
