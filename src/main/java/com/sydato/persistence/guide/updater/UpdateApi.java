/*
 * Declares the Retrofit GET endpoints for one guide, addressed by product identifier: the bundle
 * manifest, single bundle files and version info. The first two use v5 paths scoped by a space UID
 * and carry @BuilderAuthAPI; version info uses a v2 path and @BuilderAPI.
 */
package com.sydato.persistence.guide.updater;

import okhttp3.ResponseBody;

import com.sydato.rest.rest.BuilderAPI;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateApi {

    @BuilderAuthAPI
    @GET("/service/v5/guides/{product_identifier}/bundle/manifest.json")
    Call<GuideManifest> getManifest(
            @Path("product_identifier") String productIdentifier,
            @Query("space_uid") String spaceUid);

    /**
     * UpdateController builds this same path by hand, adding a "version" query parameter, instead
     * of calling this method.
     */
    @BuilderAuthAPI
    @GET("/service/v5/guides/{product_identifier}/bundle/{filename}")
    Call<ResponseBody> getFile(
            @Path("product_identifier") String productIdentifier,
            @Path("filename") String filename,
            @Query("space_uid") String spaceUid);

    @BuilderAPI
    @GET("/service/v2/guides/{product_identifier}/version/")
    Call<UpdateResponse> getVersionInfo(
            @Path("product_identifier") String productIdentifier);
}
