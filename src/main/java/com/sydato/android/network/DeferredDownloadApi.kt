/*
 * Retrofit interface for deferred downloads: the GET fetches the link stored for the caller and
 * the POST stores one. Both return the raw body for the caller to read.
 */
package com.sydato.android.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Deferred downloads: a guide link opened on the web before the app was installed is remembered
 * for the device's browser fingerprint (its user agent), and the app asks for it on first launch.
 */
interface DeferredDownloadApi {

    /** The guide link waiting for this device, as a JSON string; empty when there is none. */
    @GET("api/deferred-download/")
    fun getDeferredDownloadGuide(): Call<ResponseBody>

    /**
     * The User-Agent header is set from the argument, so the request carries that agent rather
     * than the HTTP client's own.
     */
    @POST("api/deferred-download/")
    fun enqueueDeferredDownload(
        @Body body: DeferredDownloadBody,
        @Header("User-Agent") userAgent: String,
    ): Call<ResponseBody>
}
