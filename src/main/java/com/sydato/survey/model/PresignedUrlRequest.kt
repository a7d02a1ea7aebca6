package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * Request object for a video upload presigned URL
 */
data class PresignedUrlRequest(
    /**
     * Name of the video file
     */
    @SerializedName("filename")
    val filename: String,
    /**
     * The album ID into which the video will be added
     */
    @SerializedName("album")
    val album: Int,
)
