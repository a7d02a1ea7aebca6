/*
 * Gson fills comments from "results". The list stays null when the key is missing, and single
 * entries may be null.
 */
package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.models.feed.card.Comment

/** The comments on a post or photo, oldest first. */
class GetCommentsResponse {
    @SerializedName("results")
    var comments: MutableList<Comment?>? = null
}
