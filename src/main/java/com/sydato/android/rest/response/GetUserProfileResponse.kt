/*
 * Gson maps the profile answer's data.user onto userProfileData.user.
 */
package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

/**
 * The profile of the user a JWT belongs to; the user sits under "data".
 */
data class GetUserProfileResponse(
    @SerializedName("data") val userProfileData: UserProfileData,
) {
    /**
     * The wrapper object found under "data", which holds the user.
     */
    data class UserProfileData(
        @SerializedName("user") val user: User,
    )
}
