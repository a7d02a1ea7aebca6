/*
 * Gson request body for checking in to a session, with optional email and check-in method strings.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class SelfCheckInToSessionRequest(
    @SerializedName("session")
    val session: Long,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("method")
    val method: String? = null
) {
    /**
     * The method field's wire strings are the value properties, not the constant names.
     */
    enum class Method(val value: String) {
        SCAN("scan"),
        EMAIL("email"),
    }
}
