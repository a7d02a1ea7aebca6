package com.sydato.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic attendees can pick on their profile and filter the attendee list by.
 */
data class Interest(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) : Serializable
