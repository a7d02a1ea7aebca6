/*
 * Models a profile connection as a Gson-mapped id plus the guide it was made through, read from
 * the "guide" key.
 */
package com.sydato.attendees.publicprofile.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteProfileConnection(
    @SerializedName("id") val id: Long,
    @SerializedName("guide") val guideConnectedThrough: RemoteProfileConnectionGuide
) : Serializable
