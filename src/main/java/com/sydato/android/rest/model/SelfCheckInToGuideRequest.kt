/*
 * Gson request body for checking in to a guide, with optional email and check-in method strings.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class SelfCheckInToGuideRequest(
    @SerializedName("guide")
    val guide: Int,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("method")
    val method: String? = null,
) {
    /**
     * The method field's wire strings are the value properties, not the constant names.
     */
    enum class Method(val value: String) {
        SCAN("scan"),
        EMAIL("email")
    }
}
