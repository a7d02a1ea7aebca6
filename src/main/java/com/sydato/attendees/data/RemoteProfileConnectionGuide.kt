/*
 * Gson-mapped, Serializable guide reference holding the JSON "id" and "name" fields.
 */
package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RemoteProfileConnectionGuide(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,
) : Serializable
