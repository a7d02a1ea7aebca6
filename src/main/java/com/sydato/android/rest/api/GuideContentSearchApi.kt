/*
 * One GET per search, with the guide id in the path and the user's text as the query parameter;
 * results come back as a PaginatedResponse of GuideContentSearchResult.
 */
package com.sydato.android.rest.api

import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Searches the content of one guide (its menu items, sessions, points of interest and pages); each
 * result names the gb:// link that opens it.
 */
interface GuideContentSearchApi {

    @BuilderAuthAPI
    @GET("service/v5/guides/{guide_id}/search/")
    fun search(
        @Path("guide_id") guideId: Int,
        @Query("query") query: String
    ): Call<PaginatedResponse<GuideContentSearchResult>>
}
