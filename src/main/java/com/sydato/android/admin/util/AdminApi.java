/*
 * Declares the admin tools' Retrofit calls for one guide, each carrying the BuilderAuthAPI marker.
 * publish keeps the raw response body rather than a parsed object.
 */
package com.sydato.android.admin.util;

import okhttp3.ResponseBody;

import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The admin tools' guide endpoints: publish state, publishing, and the guide's service level.
 */
public interface AdminApi {
    @BuilderAuthAPI
    @GET("api/mobile-admin/v1/guides/{id}/publish-status/")
    Call<PublishStatus> getPublishStatus(@Path("id") int guideId);

    @BuilderAuthAPI
    @POST("api/mobile-admin/v1/guides/{id}/publish/")
    Call<ResponseBody> publish(@Path("id") int guideId);

    @BuilderAuthAPI
    @GET("api/mobile-admin/v1/guides/{id}/service-level/")
    Call<ServiceLevel> getSubscriptionLevel(@Path("id") int guideId);
}
