/*
 * One profile interest as a Gson-mapped id and name, Serializable like the other profile models.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteProfileInterest(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Serializable
