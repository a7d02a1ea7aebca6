package com.sydato.android.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

/**
 * Reply of a profile save: the user as the server now holds it, or null when it sends none.
 */
data class SaveProfileResponse(
    @SerializedName("current_user") val currentUser: User? = null,
)
