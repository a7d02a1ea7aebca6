/*
 * Request body that clears verification, since verified defaults to false.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName

data class UnverifyBody(
    @SerializedName("verified")
    val verified: Boolean = false
)
