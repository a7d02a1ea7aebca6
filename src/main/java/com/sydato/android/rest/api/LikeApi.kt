package com.sydato.android.rest.api

import com.sydato.android.rest.payload.LikePayload
import com.sydato.models.Like
import com.sydato.models.WhoLiked
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The like service: the signed-in user likes or unlikes feed posts and photos, reads back
 * everything they like, and reads who likes an object of a guide.
 */
interface LikeApi {

    /**
     * @param authToken the signed-in user's session token (BaseSessionState), "" when signed out
     * @param deviceId the device the like is sent from (DeviceUtil)
     */
    @POST("api/likes/")
    fun like(
        @Header("Authorization") authToken: String,
        @Header("GB-DEVICE-ID") deviceId: String,
        @Body payload: LikePayload
    ): Call<ResponseBody>

    /** Every object the signed-in user likes. */
    @GET("api/likes/")
    fun getLikes(@Header("Authorization") authToken: String): Call<List<Like>>

    /** The users who like the object (content type by its wire name, e.g. "post") in the guide. */
    @GET("api/likes/who-liked/")
    fun getWhoLikedObject(
        @Header("Authorization") authToken: String,
        @Query("product_identifier") productIdentifier: String,
        @Query("content_type") contentType: String?,
        @Query("object_id") objectId: Int
    ): Call<WhoLiked>
}
