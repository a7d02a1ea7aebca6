/*
 * Maps a signup reply's user and jwt keys, leaving null for any absent key.
 */
package com.sydato.android.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class SignupResponse(
    @SerializedName("user") val user: User? = null,
    @SerializedName("jwt") val jwt: String? = null,
)
