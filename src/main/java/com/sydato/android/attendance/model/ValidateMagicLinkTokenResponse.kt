/*
 * Gson model holding a jwt, a User and a gb_url, which is the only nullable field.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class ValidateMagicLinkTokenResponse (
    @SerializedName("gb_url") val gbUrl: String?,
    @SerializedName("jwt") val jwt: String,
    @SerializedName("user") val user: User,
)
