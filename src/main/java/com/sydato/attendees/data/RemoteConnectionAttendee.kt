/*
 * Gson target for a connection attendee, whose nested profile carries only company and position.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

data class RemoteConnectionAttendee(
    @SerializedName("id") val accountId: Int,
    @SerializedName("guideuser_userId") val legacyUserId: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar") val avatarUrl: String?,
    @SerializedName("app_profile") val appProfile: RemoteConnectionAppProfile?,
)
