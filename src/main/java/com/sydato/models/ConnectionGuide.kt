package com.sydato.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The guide in which a connection or invitation was made.
 */
data class ConnectionGuide(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
