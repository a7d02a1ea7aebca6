package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The album that holds the photos or the video of one answer; posted with id 0, the server answers
 * with the album it made.
 */
class Album(
    @SerializedName("id")
    val id: Int,
    @SerializedName("guide")
    val guide: Int
)
