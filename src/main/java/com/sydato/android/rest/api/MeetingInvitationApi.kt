/*
 * Declares the Retrofit calls that accept, list and reject meeting invitations.
 */
package com.sydato.android.rest.api

import com.sydato.models.PaginatedResponse
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeetingInvitationApi {

    /**
     * This POST carries no body, because the invitation id in the path is the whole request.
     */
    @POST("/api/meeting-invitations/{id}/accept/")
    @BuilderAuthAPI
    fun acceptInvite(@Path("id") invitationId: Long): Call<ResponseBody>

    /**
     * The meeting filter is an Int, while invitation ids elsewhere here are Long.
     */
    @GET("/api/meeting-invitations/")
    @BuilderAuthAPI
    fun getMeetingInvitations(@Query("meeting") meetingId: Int): Call<PaginatedResponse<MeetingInvitation>>

    @POST("/api/meeting-invitations/{id}/reject/")
    @BuilderAuthAPI
    fun rejectInvite(@Path("id") invitationId: Long): Call<ResponseBody>

    companion object {
        // Being const, this value is inlined at each use site at compile time.
        const val ALREADY_SET = 400
    }
}
