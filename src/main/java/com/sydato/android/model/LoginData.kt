/*
 * Holds a login reply's user, token and account-state flags, with snake_case JSON keys mapped by
 * Gson; every field has a default, so absent keys give null or false.
 */
package com.sydato.android.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class LoginData(
    val user: User? = null,
    val jwt: String? = null,
    @SerializedName("password_change_needed") val isPasswordChangeNeeded: Boolean = false,
    @SerializedName("needs_complete_profile") val isCompleteProfileNeeded: Boolean = false,
    @SerializedName("two_factor_auth_enabled") val isTwoFactorAuthEnabled: Boolean = false,
    @SerializedName("user_accepted_eula") val isEulaAccepted: Boolean = false,
)
