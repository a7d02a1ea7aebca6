/*
 * JSON body of a password change: the current password and the one that replaces it.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordBody(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String,
)
