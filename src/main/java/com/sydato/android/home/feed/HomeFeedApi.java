/*
 * Retrofit endpoint declarations for the home feed, guide search, categories and upcoming guides,
 * each marked BuilderAuthAPI. The feed is returned as an RxJava Observable of the whole item list,
 * while the other calls return Retrofit Calls of a PaginatedResponse. The methods taking @Url
 * accept a complete URL, such as a next-page link, in place of a fixed path.
 */
package com.sydato.android.home.feed;

import io.reactivex.Observable;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.home.Category;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.rest.BuilderAuthAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeFeedApi {
    /**
     * Adds latitude and longitude as query parameters. HomeFeedFetcher calls this overload only
     * when both values are non-null.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/")
    Observable<List<HomeFeedItem>> getFeedRx(@Path("space_uid") String spaceUid, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    /**
     * Feed for the space alone, with no location parameters.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/")
    Observable<List<HomeFeedItem>> getFeedRx(@Path("space_uid") String spaceUid);

    @BuilderAuthAPI
    @GET("service/v5/search/")
    Call<PaginatedResponse<HomeGuide>> searchGuides(@Query("query") String query, @Query("space_uid") String spaceUid);

    /**
     * Like the two-argument search, but also sends the search_all_app_spaces flag.
     */
    @BuilderAuthAPI
    @GET("service/v5/search/")
    Call<PaginatedResponse<HomeGuide>> searchGuides(@Query("query") String query, @Query("space_uid") String spaceUid, @Query("search_all_app_spaces") boolean searchAllAppSpaces);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<HomeGuide>> searchGuidesNextPage(@Url String paginatedUrl);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<HomeGuide>> getMoreGuides(@Url String paginatedUrl);

    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/")
    Call<PaginatedResponse<Category>> getAllCategories(@Path("space_uid") String spaceUid);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Category>> getCategories(@Url String paginatedCategoriesUrl);

    /**
     * Lists the guides of one category, identified by the space uid and the numeric category id.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/{category_id}/guides/")
    Call<PaginatedResponse<HomeGuide>> getCategory(@Path("space_uid") String space_uid, @Path("category_id") int category_id);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<HomeGuide>> getUpcomingGuidesNextPage(@Url String paginatedUpcomingGuidesUrl);

    /**
     * Subcategories of one category. Later pages go through getMoreSubcategories with the returned
     * link.
     */
    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/categories/{category_id}/subcategories/")
    Call<PaginatedResponse<Category>> getSubcategories(@Path("space_uid") String space_uid, @Path("category_id") int category_id);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Category>> getMoreSubcategories(@Url String next);

    @BuilderAuthAPI
    @GET("api/space-home/{space_uid}/upcoming-guides/")
    Call<PaginatedResponse<HomeGuide>> getUpcomingGuides(@Path("space_uid") String spaceUid);
}
