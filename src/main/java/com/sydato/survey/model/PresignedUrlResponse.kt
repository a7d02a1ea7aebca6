package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * Returned object from requesting a presigned URL
 */
data class PresignedUrlResponse(
    /**
     * The ID of the new video object
     */
    @SerializedName("id")
    val id: Int,
    /**
     * The ID of the album where the new object will be stored
     */
    @SerializedName("album")
    val album: Int,
    /**
     * The s3 key for the file
     */
    @SerializedName("video_file")
    val videoFile: String,
    @SerializedName("presigned_url") val presignedUrl: PresignedUrl,
)
