/*
 * Gson reads the feed reply: results become feed cards, and count is kept private.
 */
package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.models.feed.card.FeedCard

class GetFeedResponse {
    @SerializedName("results")
    var cards: List<FeedCard>? = null

    @SerializedName("count")
    private var count = 0
}
