package com.sydato.android.app.activity.guide.details.session

import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Registering for a limited session, or joining its waitlist, as the signed-in user. */
interface RegistrationApi {
    @POST("/api/events/{id}/register/")
    @BuilderAuthAPI
    fun register(
        @Path("id") sessionId: Long,
        @Query("guide") productIdentifier: String,
        @Query("clear_conflicts") shouldClearConflicts: Boolean,
    ): Call<RegistrationResponse>

    @POST("/api/events/{id}/waitlist/")
    @BuilderAuthAPI
    fun waitlist(
        @Path("id") sessionId: Long,
        @Query("guide") productIdentifier: String,
        @Query("clear_conflicts") shouldClearConflicts: Boolean,
    ): Call<RegistrationResponse>
}
