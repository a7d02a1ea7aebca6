/*
 * Gson serializes this request body to a JSON object holding a single token key.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

data class ValidateMagicLinkTokenRequest(
    @SerializedName("token") val token: String
)
