/*
 * Gson-mapped, Serializable record of a profile connection and the guide it was made through.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoteProfileConnection(
    @SerializedName("id")
    val id: Long,

    @SerializedName("guide")
    val guideConnectedThrough: RemoteProfileConnectionGuide
) : Serializable
