package com.sydato.android.rest.api

import com.sydato.android.rest.response.GetFeedActivityListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The activity feed service: the alerts of a user (likes, comments, tags and meeting changes by
 * others on the user's content), newest first.
 */
interface FeedApi {

    /**
     * @param sessionData the signed-in user's session token (BaseSessionState), null when signed out
     * @param userId the user whose alerts are read, -1 for none
     */
    @GET("api/activity-feed/")
    fun getActivityList(
        @Header("GB-SESSION") sessionData: String?,
        @Query("user") userId: Int
    ): Call<GetFeedActivityListResponse>
}
