/*
 * Retrofit calls to the server's spaces endpoints, with paths relative to the service's base URL.
 * A search returns its first page; later pages are fetched by the URL each page points to.
 */
package com.sydato.persistence.spaces.update;

import com.sydato.models.PaginatedResponse;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.rest.rest.BuilderAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The server's spaces: one space by uid, and the search across spaces, a page at a time.
 */
public interface SpacesApi {

    @BuilderAPI
    @GET("api/spaces/{space_uid}/")
    Call<Space> getSpace(@Path("space_uid") String spaceUid);

    /**
     * The search text goes in the "search" query parameter.
     */
    @BuilderAPI
    @GET("api/spaces/")
    Call<PaginatedResponse<Subspace>> searchSpaces(@Query("search") String query);

    /** The next page, at the URL the previous page named. */
    @BuilderAPI
    @GET
    Call<PaginatedResponse<Subspace>> searchSpacesNextPage(@Url String url);
}
