/*
 * Gson target for a connection's profile, in which company and position may each be null.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

data class RemoteConnectionAppProfile(
    @SerializedName("company") val company: String?,
    @SerializedName("position") val position: String?,
)
