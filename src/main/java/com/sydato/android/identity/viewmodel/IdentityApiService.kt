/*
 * Declares a single Retrofit GET, marked @BuilderAuthAPI. Its registration id fills the
 * {registration_id} path segment, and the answer is read as GuidebookIdPayloadResponse.
 */
package com.sydato.android.identity.viewmodel

import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The signed-in attendee's identity card: what the badge shows and its QR code, by the attendee's
 * registration (attendee) id in the guide.
 */
interface IdentityApiService {

    @BuilderAuthAPI
    @GET("/service/v5/identity-payload/{registration_id}/")
    fun getGuidebookIdPayload(@Path("registration_id") registrationId: String): Call<GuidebookIdPayloadResponse>
}
