/*
 * Each method returns a Retrofit Call that the caller enqueues or executes. Create, update and
 * delete return the raw ResponseBody and leave any parsing to the caller.
 */
package com.sydato.android.admin.notifications.util;

import okhttp3.ResponseBody;

import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The notifications of a guide's inbox: list, create, change and delete.
 */
public interface NotificationApi {
    /**
     * The ordering query is fixed in the path, so results always come newest scheduled time first.
     * Guide and inbox are appended as further query parameters.
     */
    @BuilderAuthAPI
    @GET("api/mobile-admin/v1/notifications/?ordering=-scheduled_send_time")
    Call<PaginatedResponse<Notification>> getNotifications(@Query("guide") int guideId, @Query("inbox") int inboxId);

    @BuilderAuthAPI
    @POST("api/mobile-admin/v1/notifications/")
    Call<ResponseBody> createNotification(@Body Notification notification);

    @BuilderAuthAPI
    @PATCH("api/mobile-admin/v1/notifications/{id}/")
    Call<ResponseBody> updateNotification(@Path("id") int id, @Body Notification notification);

    @BuilderAuthAPI
    @DELETE("api/mobile-admin/v1/notifications/{id}/")
    Call<ResponseBody> deleteNotification(@Path("id") int id);
}
