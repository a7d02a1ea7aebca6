/*
 * Declares Retrofit calls that read and set the current user's public visibility for one guide,
 * and both answer with an Attendee.
 */
package com.sydato.attendees

import com.google.gson.annotations.SerializedName
import com.sydato.models.Attendee
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PublicVisibilityApi {

    @BuilderAuthAPI
    @GET("/service/v5/attendee-status/{guide_id}/")
    fun getPublicVisibility(@Path("guide_id") guideId: Int): Call<Attendee>

    @BuilderAuthAPI
    @POST("/service/v5/attendee-status/{guide_id}/")
    fun setPublicVisibility(
            @Path("guide_id") guideId: Int,
            @Body body: PublicVisibilityBody
    ): Call<Attendee>

    /**
     * Gson serializes the flag under the key checked_in, so setting visibility sends that field.
     */
    class PublicVisibilityBody(@SerializedName("checked_in") val isPubliclyVisible: Boolean)
}
