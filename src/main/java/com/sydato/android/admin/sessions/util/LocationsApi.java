/*
 * Declares the Retrofit calls for locations, both carrying the BuilderAuthAPI marker. A null
 * search is left out of the request, which then asks for the guide's whole list.
 */
package com.sydato.android.admin.sessions.util;

import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The guide's places for the admin session editor: one by id, or the guide's list (optionally
 * searched by name).
 */
public interface LocationsApi {
    @BuilderAuthAPI
    @GET("api/locations/{id}/")
    Call<Location> getLocation(@Path("id") int locationId);

    @BuilderAuthAPI
    @GET("api/locations/")
    Call<PaginatedResponse<Location>> getLocations(@Query("guide") int guideId, @Query("search") String query);
}
