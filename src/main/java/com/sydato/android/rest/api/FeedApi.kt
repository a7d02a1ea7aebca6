/*
 * Retrofit declarations of the feed endpoints. Every method except createPost returns a Call that
 * the caller runs; createPost is a suspend function whose Response carries both the status and the
 * created Post. Reads go by product identifier or user, and the activity list is the one read that
 * sends its token, as GB-SESSION. Writes (post, delete, report, comment) send the token in
 * Authorization. getFeed and getCommentsWithTaggedObject hit the same path and differ only in the
 * tagging query parameters.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.android.rest.response.GetFeedActivityListResponse
import com.sydato.android.rest.response.GetFeedResponse
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.Post
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The activity feed service: the alerts of a user (likes, comments, tags and meeting changes by
 * others on the user's content), newest first; and a guide's feed of cards, its posts and their
 * comments. The signed-in user's session token goes in the Authorization header ("" when signed
 * out).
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

    /** The cards of a guide's feed, newest first. */
    @GET("api/feed/")
    fun getFeed(@Query("product_identifier") productIdentifier: String): Call<GetFeedResponse>

    /** The posts of a guide that tag an object (e.g. a session), newest first. */
    @GET("api/feed/")
    fun getCommentsWithTaggedObject(
        @Query("product_identifier") productIdentifier: String,
        @Query("tagged_content_type") contentType: String?,
        @Query("tagged_object_id") objectId: Long
    ): Call<GetFeedResponse>

    /** A new post of the signed-in user in a guide's feed. */
    @POST("api/feed/posts/")
    suspend fun createPost(@Header("Authorization") authToken: String, @Body payload: PostingPayload): Response<Post>

    /**
     * Removes the post with that id. The answer is the raw body, so the caller judges success by
     * the response status.
     */
    @DELETE("api/feed/posts/{id}/")
    fun deletePost(@Header("Authorization") authToken: String, @Path("id") postId: Int): Call<ResponseBody>

    /**
     * Reports the post with that id. As with deletion, nothing is parsed from the answer and only
     * the status counts.
     */
    @POST("api/feed/posts/{id}/report/")
    fun reportPost(@Header("Authorization") authToken: String, @Path("id") postId: Int): Call<ResponseBody>

    /** The comments on a post or photo (content type by its wire name), oldest first. */
    @GET("api/feed/comments/")
    fun getComments(
        @Query("product_identifier") productIdentifier: String,
        @Query("content_type") contentType: String?,
        @Query("object_id") objectId: Int
    ): Call<GetCommentsResponse>

    /** A new comment of the signed-in user on the payload's object. */
    @POST("api/feed/comments/")
    fun createComment(@Header("Authorization") authToken: String, @Body payload: PostingPayload): Call<Comment>
}
