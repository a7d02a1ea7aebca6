package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * Where a video is posted to, with the form fields the post must carry.
 */
data class PresignedUrl(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: PresignedUrlFields
)
