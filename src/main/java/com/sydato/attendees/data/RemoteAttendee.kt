/*
 * Holds one attendee as read from JSON by Gson, with each property bound to the snake_case key
 * named in its SerializedName annotation.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

/**
 * Only the name, avatar and profile fields may be null; the ids and both flags are non-null.
 */
data class RemoteAttendee(
    @SerializedName("id") val attendeeId: Int,
    @SerializedName("guideuser_userId") val legacyUserId: String,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar") val avatarUrl: String?,
    @SerializedName("app_profile") val appProfile: RemoteAppProfile?,
    @SerializedName("is_blocked") val isBlocked: Boolean,
    @SerializedName("is_connection") val isConnection: Boolean,
)
