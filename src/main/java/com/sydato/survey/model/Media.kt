package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * A photo or video of an answer: its id on the server and where it is shown from.
 */
class Media(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
