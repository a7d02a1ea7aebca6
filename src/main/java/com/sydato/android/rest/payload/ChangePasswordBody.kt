package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName

/**
 * Body of the change-password call; with issueNewJwt the server answers with a fresh JWT for the
 * new password.
 */
data class ChangePasswordBody(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("issue_new_jwt") val issueNewJwt: Boolean,
)
