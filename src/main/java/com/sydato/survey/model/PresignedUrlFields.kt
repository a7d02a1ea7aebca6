package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * Fields returned with a presigned upload URL; the JSON names must match the server's keys
 * exactly, since Gson maps them by these annotations.
 */
data class PresignedUrlFields(
    /**
     * The key used to reference this file once uploaded to S3
     */
    @SerializedName("key")
    val key: String,
    @SerializedName("AWSAccessKeyId")
    val awsAccessKeyId: String,
    @SerializedName("policy")
    val policy: String,
    @SerializedName("signature")
    val signature: String

)
