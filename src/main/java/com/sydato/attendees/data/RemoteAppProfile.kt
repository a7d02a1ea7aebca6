/*
 * Gson-mapped company and position keys of an app profile, both nullable.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

data class RemoteAppProfile(
    @SerializedName("company")
    val company: String?,
    @SerializedName("position")
    val position: String?,
)
