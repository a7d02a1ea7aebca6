/*
 * Retrofit interface for reading and posting ratings. Every parameter is sent in the query string,
 * and both calls answer with the average and the count.
 */
package com.sydato.android.network

import com.sydato.android.model.Ratings
import com.sydato.rest.rest.BuilderAPI
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The ratings of a guide's objects; the object type is a RateRepo.RatingType's typeName.
 */
interface RateApi {

    /**
     * An object is identified by the guide's product identifier, its id and its type taken
     * together.
     */
    @BuilderAPI
    @GET("api/ratings/")
    fun getRatings(
        @Query("product_identifier") productIdentifier: String,
        @Query("object_id") id: Long,
        @Query("object_type") type: String,
    ): Call<Ratings>

    /** The signed-in user's rating; the answer is the object's ratings with it. */
    @BuilderAuthAPI
    @POST("api/ratings/")
    fun rate(
        @Query("rating") rating: Int,
        @Query("object_id") id: Long,
        @Query("object_type") type: String,
        @Query("product_identifier") productIdentifier: String,
    ): Call<Ratings>
}
