package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * How many attendees are verified for a session, against its capacity; a capacity of 0 means no
 * limit.
 */
data class SessionCapacityUpdate(
    @SerializedName("max_capacity") val maxCapacity: Int,
    @SerializedName("num_verified") val numVerified: Int,
)
