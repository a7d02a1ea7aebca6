/*
 * Declares Retrofit endpoints for a space's home feed, its categories and subcategories, the
 * guides in a category, and guide search. Each method returns an unexecuted Call that the caller
 * must execute or enqueue. First pages are built from path templates, and later pages are fetched
 * by passing a whole URL through @Url.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.model.homefeed.HomeFeedItem
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.home.Category
import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeFeedApi {
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/")
    fun getFeedRx(
        @Path("space_uid") spaceUid: String
    ): Call<List<HomeFeedItem>>

    /**
     * Retrofit drops a query parameter whose value is null, so passing null for both coordinates
     * requests the same URL as the one-argument overload.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/")
    fun getFeedRx(
        @Path("space_uid") spaceUid: String,
        @Query("latitude") lat: Double?,
        @Query("longitude") lng: Double?
    ): Call<List<HomeFeedItem>>

    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/")
    fun getAllCategories(
        @Path("space_uid") spaceUid: String
    ): Call<PaginatedResponse<Category>>

    @BuilderAuthAPI
    @GET
    fun getCategories(@Url url: String): Call<PaginatedResponse<Category>>

    @BuilderAuthAPI
    @GET
    fun getMoreSubcategories(@Url url: String): Call<PaginatedResponse<Category>>

    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/{category_id}/subcategories/")
    fun getSubcategories(
        @Path("space_uid") spaceUid: String,
        @Path("category_id") categoryId: Int
    ): Call<PaginatedResponse<Category>>

    /**
     * Returns the guides filed under one category, paged, rather than the category record.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/{category_id}/guides/")
    fun getCategory(
        @Path("space_uid") spaceUid: String,
        @Path("category_id") categoryId: Int
    ): Call<PaginatedResponse<HomeGuide>>

    @BuilderAuthAPI
    @GET
    fun getMoreGuides(@Url url: String): Call<PaginatedResponse<HomeGuide>>

    @BuilderAuthAPI
    @GET("service/v5/search/")
    fun searchGuides(
        @Query("query") query: String,
        @Query("space_uid") spaceUid: String,
        @Query("search_all_app_spaces") searchAllSpaces: Boolean
    ): Call<PaginatedResponse<HomeGuide>>

    /**
     * Same endpoint as above, but the search_all_app_spaces parameter is never sent.
     */
    @BuilderAuthAPI
    @GET("service/v5/search/")
    fun searchGuides(
        @Query("query") query: String,
        @Query("space_uid") spaceUid: String
    ): Call<PaginatedResponse<HomeGuide>>

    @BuilderAuthAPI
    @GET
    fun searchGuidesNextPage(@Url url: String): Call<PaginatedResponse<HomeGuide>>
}
