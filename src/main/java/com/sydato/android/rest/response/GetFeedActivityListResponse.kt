/*
 * Gson reads the page's events from "results" and the total from "count".
 */
package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.models.feed.ActivityFeedEvent

/**
 * A page of the activity feed. Events stay null when the response has no results key.
 */
class GetFeedActivityListResponse {
    @SerializedName("results")
    var activityFeedEvents: List<ActivityFeedEvent>? = null

    /**
     * Stays 0 when the response has no count key.
     */
    @SerializedName("count")
    var count = 0
}
