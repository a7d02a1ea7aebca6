package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The session token the server hands back after a password change.
 */
data class AuthResponse(
    @SerializedName("token") val token: String?,
)
