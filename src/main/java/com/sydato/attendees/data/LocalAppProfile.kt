/*
 * Gson-mapped company and position of an attendee's app profile, both nullable.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

data class LocalAppProfile(
    @SerializedName("company")
    val company: String?,
    @SerializedName("position")
    val position: String?
)
