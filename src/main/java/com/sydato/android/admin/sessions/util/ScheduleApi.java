/*
 * Retrofit endpoints for listing, searching, deleting and updating a guide's sessions. Both list
 * queries share one fixed server ordering. The URL overload of getSessions fetches a further page
 * from a full URL. Delete and update return the raw body.
 */
package com.sydato.android.admin.sessions.util;

import okhttp3.ResponseBody;

import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ScheduleApi {
    @BuilderAuthAPI
    @GET("api/sessions/?ordering=start_time,rank,end_time,name_enUS,-id")
    Call<PaginatedResponse<Session>> getSessions(@Query("guide") int guideId,
                                                 @Query("min_start_time") String minStartTime,
                                                 @Query("max_start_time") String maxStartTime);

    @BuilderAuthAPI
    @GET("api/sessions/?ordering=start_time,rank,end_time,name_enUS,-id")
    Call<PaginatedResponse<Session>> searchSessions(@Query("guide") int guideId,
                                                    @Query("search") String query);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Session>> getSessions(@Url String nextUrl);

    @BuilderAuthAPI
    @DELETE("api/sessions/{id}/")
    Call<ResponseBody> deleteSession(@Path("id") int sessionId);

    /**
     * PATCH sends the whole serialized Session as the body.
     */
    @BuilderAuthAPI
    @PATCH("api/sessions/{id}/")
    Call<ResponseBody> updateSession(@Path("id") int sessionId, @Body Session session);
}
