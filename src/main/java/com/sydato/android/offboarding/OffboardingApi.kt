/*
 * Retrofit description of the offboarding status request and the Gson model of its answer, whose
 * one field comes from the JSON key gb_url.
 */
package com.sydato.android.offboarding

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET

/**
 * Whether this app is being retired: the server names the gb:// link that users are sent on to,
 * or none.
 */
interface OffboardingApi {

    @GET("api/offboarding/v1/status/")
    fun checkOffboardingStatus(): Call<OffboardingResponse>
}

data class OffboardingResponse(
    @SerializedName("gb_url")
    val gbUrl: String?,
)
