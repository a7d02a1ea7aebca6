/*
 * Declares the Retrofit calls for attendee lists, connections, suggestions, interests,
 * invitations, profile details and the blocklist. Each method only builds a Call, which the caller
 * must execute or enqueue. Paginated lists come in pairs: a first request built from path and
 * query parameters, then a getMore method that takes a full next-page URL through @Url, which
 * replaces the endpoint path. Every method carries @BuilderAuthAPI, and the two legacy attendee
 * calls also carry @IgnoreUnauthorized. Retrofit leaves null @Query values out of the URL but
 * rejects a null @Path or @Body value before sending.
 */
package com.sydato.attendees

import com.sydato.attendees.blocklist.data.BlockPayload
import com.sydato.attendees.blocklist.data.ReportPayload
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.RemoteConnectionAttendee
import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.models.Attendee
import com.sydato.models.BlocklistUser
import com.sydato.models.Connection
import com.sydato.models.Interest
import com.sydato.models.Invitation
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.ResponseBody
import com.sydato.rest.rest.IgnoreUnauthorized
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttendeesApi {

    /**
     * Network request to get all attendees using the Attendees v6 endpoint.
     *
     * @param[searchQuery] The search query.
     * @param[interests] The interests filter.
     * @param[ordering] The order parameters. Defaults to last name and first name.
     */
    @BuilderAuthAPI
    @GET("/service/v6/attendee-list/")
    fun getPagedAttendees(
        @Query("product_identifier") productIdentifier: String?,
        @Query("search") searchQuery: String?,
        @Query("account__interests") interests: String?,
        @Query("ordering") ordering: String? = "account__last_name,account__first_name",
    ): Call<PaginatedResponse<RemoteAttendee>>

    /**
     * Follows a next-page URL from a getPagedAttendees response, so the URL must carry its own
     * query string.
     */
    @BuilderAuthAPI
    @GET
    fun getMoreAttendees(@Url url: String?): Call<PaginatedResponse<RemoteAttendee>>

    /**
     * Here the product identifier is a path segment, so a null one fails before sending; a null
     * since value is simply left out of the query.
     */
    @BuilderAuthAPI
    @IgnoreUnauthorized
    @GET("/service/v5/attendee-list/{product_identifier}/")
    fun legacy_getAttendees(
        @Path("product_identifier") productIdentifier: String?,
        @Query("since") sinceSeconds: Long? = null,
    ): Call<PaginatedResponse<Attendee>>

    /**
     * Next pages of legacy_getAttendees, returned as Attendee models rather than RemoteAttendee.
     */
    @BuilderAuthAPI
    @IgnoreUnauthorized
    @GET
    fun legacy_getMoreAttendees(@Url url: String?): Call<PaginatedResponse<Attendee>>

    /**
     * Network request to get a user's connections using the legacy user-connections endpoint.
     */
    @BuilderAuthAPI
    @GET("/api/user-connections-v2/")
    fun legacy_getConnections(): Call<PaginatedResponse<com.sydato.models.Connection>>

    /**
     * Next pages of legacy_getConnections.
     */
    @BuilderAuthAPI
    @GET
    fun legacy_getMoreConnections(@Url url: String?): Call<PaginatedResponse<Connection>>

    /**
     * Network request to get a user's connections using the Attendees v5 endpoint.
     *
     * @param[searchQuery] The search query. Defaults to null.
     * @param[interests] The interests filter. Defaults to null.
     * @param[ordering] The order parameters. Defaults to last name and first name.
     */
    @BuilderAuthAPI
    @GET("/service/v5/mobile-connections")
    fun getConnections(
        @Query("search") searchQuery: String? = null,
        @Query("interests") interests: String? = null,
        @Query("guide") guideId: String?,
        @Query("ordering") ordering: String? = "last_name,first_name",
    ): Call<PaginatedResponse<RemoteConnectionAttendee>>

    /**
     * Get the profile details of a user.
     *
     * @param userId The id of the user to get profile details.
     * @param productIdentifier The product identifier for the user.
     *
     * @return The result of the request.
     */
    @BuilderAuthAPI
    @GET("/service/v5/profile-detail/{user_id}/")
    fun getProfileDetails(
        @Path("user_id") userId: Int?,
        @Query("product_identifier") productIdentifier: String?,
    ): Call<RemoteProfile>

    /**
     * Next pages of getConnections, whose filter and ordering keys are interests and
     * last_name,first_name rather than the account__-prefixed keys used by getPagedAttendees.
     */
    @BuilderAuthAPI
    @GET
    fun getMoreConnections(
        @Url url: String?,
    ): Call<PaginatedResponse<RemoteConnectionAttendee>>

    /**
     * Network request to get suggested connections using the recommended-attendee-list/ endpoint.
     */
    @BuilderAuthAPI
    @GET("/service/v5/recommended-attendee-list/{product_identifier}/")
    fun getSuggestedConnections(
        @Path("product_identifier") productIdentifier: String?,
    ): Call<PaginatedResponse<SuggestedConnection>>

    /**
     * Next pages of getSuggestedConnections.
     */
    @BuilderAuthAPI
    @GET
    fun getMoreSuggestedConnections(
        @Url url: String?,
    ): Call<PaginatedResponse<SuggestedConnection>>

    /**
     * The guide id travels as a string query value, and the result is a plain list with no paging.
     */
    @BuilderAuthAPI
    @GET("/api/guide-user-interests/")
    fun getInterests(
        @Query("guide") id: String?,
    ): Call<List<Interest>>

    /**
     * Takes no parameters and returns an unpaginated list.
     */
    @BuilderAuthAPI
    @GET("/api/connection-invitations/")
    fun getInvitations(): Call<List<Invitation>>

    /**
     * The id fills the path and the payload is required; the response is the resulting Connection.
     */
    @BuilderAuthAPI
    @POST("/api/connection-invitations/{id}/accept/")
    fun acceptInvitation(
        @Path("id") id: Long?,
        @Body payload: AcceptInvitationPayload,
    ): Call<Connection>

    /**
     * The response is a raw ResponseBody, which callers must close.
     */
    @BuilderAuthAPI
    @DELETE("/api/connection-invitations/{id}/")
    fun cancelInvitation(
        @Path("id") id: Long?,
    ): Call<ResponseBody>

    /**
     * Deletes on the same user-connections-v2 resource that legacy_getConnections lists.
     */
    @BuilderAuthAPI
    @DELETE("/api/user-connections-v2/{id}/")
    fun removeConnection(
        @Path("id") id: Long?,
    ): Call<ResponseBody>

    /**
     * Although the parameter is nullable, Retrofit rejects a null body before sending.
     */
    @BuilderAuthAPI
    @POST("/api/connection-invitations/")
    fun sendInvitation(@Body body: InvitationRequestBody?): Call<Invitation>

    /**
     * The blacklist reads share one endpoint and differ only in the query key that names the
     * person: requestor here for entries this user created, user in the next two for entries that
     * target them.
     */
    @BuilderAuthAPI
    @GET("/api/blacklist/")
    fun getUserBlockedOthers(
        @Query("guide") guideId: String?,
        @Query("blacklist_type") type: String?,
        @Query("requestor") requestorId: String?,
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Sends exactly the same keys as getBannedUser, so only the type value the caller passes tells
     * the two apart.
     */
    @BuilderAuthAPI
    @GET("/api/blacklist/")
    fun getOthersBlockedUser(
        @Query("guide") guideId: String?,
        @Query("blacklist_type") type: String?,
        @Query("user") userId: String?,
    ): Call<PaginatedResponse<BlocklistUser>>

    @BuilderAuthAPI
    @GET("/api/blacklist/")
    fun getBannedUser(
        @Query("guide") guideId: String?,
        @Query("blacklist_type") type: String?,
        @Query("user") userId: String?,
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Next pages of getUserBlockedOthers.
     */
    @BuilderAuthAPI
    @GET
    fun getMoreUserBlockedOthers(
        @Url url: String?,
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Next pages of getOthersBlockedUser.
     */
    @BuilderAuthAPI
    @GET
    fun getMoreOthersBlockedUser(
        @Url url: String?,
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Returns the created entry as a BlocklistUser.
     */
    @BuilderAuthAPI
    @POST("/api/blacklist/")
    fun blockUser(
        @Body payload: BlockPayload,
    ): Call<BlocklistUser>

    /**
     * Takes the blacklist entry's id, not the user's, and as an Int, unlike the Long ids of the
     * invitation and connection deletes.
     */
    @BuilderAuthAPI
    @DELETE("/api/blacklist/{blacklist_id}/")
    fun unblockUser(
        @Path("blacklist_id") blacklistId: Int?,
    ): Call<ResponseBody>

    /**
     * Posts under the attendees-list path rather than the blacklist path and returns a raw body.
     */
    @BuilderAuthAPI
    @POST("/api/attendees-list/report/")
    fun reportUser(
        @Body payload: ReportPayload,
    ): Call<ResponseBody>
}
