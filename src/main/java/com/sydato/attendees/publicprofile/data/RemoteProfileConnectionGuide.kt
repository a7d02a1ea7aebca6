/*
 * Gson-mapped id and name pair for the guide nested inside a connection's JSON.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteProfileConnectionGuide(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Serializable
