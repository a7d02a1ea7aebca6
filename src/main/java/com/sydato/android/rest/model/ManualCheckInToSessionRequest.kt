/*
 * Request body for a manual session check-in, keyed by a Long session id; email, qrBadge and
 * method default to null, and Method holds the "scan" and "email" strings for method.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class ManualCheckInToSessionRequest(
    @SerializedName("session")
    val session: Long,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("qr_badge")
    val qrBadge: String? = null,

    @SerializedName("method")
    val method: String? = null
) {

    enum class Method(val value: String) {
        SCAN("scan"),
        EMAIL("email")
    }
}
