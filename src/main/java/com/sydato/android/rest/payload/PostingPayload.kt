package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName
import com.sydato.models.NaturalKey
import com.sydato.models.feed.Tag

/**
 * Body of a new post or comment in a guide's feed: the guide, the object it is about (for a
 * comment: the post's or photo's content type and id; for a post: none, or the tagged session),
 * its text with tags in their representation, its author and its tags.
 */
data class PostingPayload(
    @SerializedName("product_identifier") val productIdentifier: String?,
    @SerializedName("content_type") val contentType: NaturalKey.ContentType?,
    @SerializedName("object_id") val objectId: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("author_id") val authorId: Int,
    @SerializedName("tags") val tags: List<Tag>?,
)
