/*
 * Gson-serializable model pairing a suggested Attendee with the interests it matches; the interest
 * list may be null, and user is a plain Java field.
 */
package com.sydato.attendees.suggestedconnections

import com.google.gson.annotations.SerializedName
import com.sydato.models.Attendee

import java.io.Serializable

data class SuggestedConnection(
    @SerializedName("matching_interests")
    var matchingInterests: List<String>? = null,
    @SerializedName("user")
    @JvmField
    var user: Attendee
): Serializable
