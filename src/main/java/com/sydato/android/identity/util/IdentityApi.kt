/*
 * Declares a single Retrofit POST, marked @BuilderAuthAPI, that sends an
 * EnrichScanResultRequestBody and reads the answer as EnrichedScanResult.
 */
package com.sydato.android.identity.util

import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The identity card scan: the server looks up the attendee a scanned card names and answers with
 * their profile and their connection state with the signed-in user.
 */
interface IdentityApi {

    @BuilderAuthAPI
    @POST("/service/v5/identity-scan/")
    fun enrichScanResult(@Body body: EnrichScanResultRequestBody): Call<EnrichedScanResult>
}
