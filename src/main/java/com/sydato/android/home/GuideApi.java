/*
 * Declares two GET calls, both scoped to a space by the space_uid query and both answering a
 * HomeGuide. One looks up a guide by id, the other by redeem code. Both carry @BuilderAuthAPI.
 */
package com.sydato.android.home;

import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for a guide's details before download. A guide the user may not open yet
 * answers 403 with the guide in the body (invite only), a guide unknown in the space answers 404.
 */
public interface GuideApi {

    /**
     * The guide id fills the path segment.
     */
    @BuilderAuthAPI
    @GET("service/v5/guides/{guide_id}/")
    Call<HomeGuide> getGuideDetails(@Path("guide_id") int guideId, @Query("space_uid") String spaceUid);

    /**
     * Looks up the guide that a passphrase (redeem code) unlocks; an unknown code answers 404.
     */
    @BuilderAuthAPI
    @GET("service/v5/redeem/{code}/")
    Call<HomeGuide> redeemGuide(@Path("code") String redeemCode, @Query("space_uid") String spaceUid);
}
