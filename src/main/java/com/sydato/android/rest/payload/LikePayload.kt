package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName
import com.sydato.models.NaturalKey

/**
 * Body of the like call: the object (its content type and id) and whether the user likes it
 * (true) or takes the like back (false).
 */
data class LikePayload(
    @SerializedName("object_id") val objectId: Int,
    @SerializedName("content_type") val contentType: NaturalKey.ContentType,
    @SerializedName("liked") val liked: Boolean,
)
