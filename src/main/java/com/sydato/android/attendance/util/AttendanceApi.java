/*
 * Declares Retrofit endpoints for attendee validation, user registration, magic-link sign-in and
 * password change. Each method returns an unexecuted Call that the caller must execute or enqueue.
 * Guide ids are substituted into the path, and request models are serialized as the JSON or other
 * body the client's converter produces. Paths are resolved against the base URL of the Retrofit
 * instance that creates the implementation.
 */
package com.sydato.android.attendance.util;

import okhttp3.ResponseBody;

import com.sydato.android.attendance.model.AuthResponse;
import com.sydato.android.attendance.model.ChangePasswordBody;
import com.sydato.android.attendance.model.RegisterUserBody;
import com.sydato.android.attendance.model.RegisterUserResponse;
import com.sydato.android.attendance.model.SendMagicLinkBody;
import com.sydato.android.attendance.model.ValidateEmailBody;
import com.sydato.android.attendance.model.ValidateMagicLinkTokenRequest;
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse;
import com.sydato.rest.rest.BuilderAPI;
import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.IgnoreUnauthorized;
import com.sydato.rest.rest.Retry;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AttendanceApi {

    @BuilderAuthAPI
    @IgnoreUnauthorized
    @POST("/api/guides/{guide_id}/validate-attendee/")
    Call<ResponseBody> validateAttendee(@Path("guide_id") int guideId);

    @BuilderAPI
    @IgnoreUnauthorized
    @POST("/api/guides/{guide_id}/validate-attendee-email/")
    Call<ResponseBody> validateAttendeeEmail(@Path("guide_id") int guideId, @Body ValidateEmailBody body);

    /**
     * This is the only endpoint here marked with Retry, so only registration gets repeated
     * attempts.
     */
    @BuilderAuthAPI
    @Retry(count = 3, delay = 5, backoff = 4)
    @POST("/service/v2/register-user/")
    Call<RegisterUserResponse> registerUser(@Body RegisterUserBody body);

    @BuilderAPI
    @POST("/service/v5/request-magic-link/")
    Call<ResponseBody> sendMagicLinkEmail(@Body SendMagicLinkBody body);

    @BuilderAPI
    @POST("/service/v5/consume-token/")
    Call<ValidateMagicLinkTokenResponse> validateMagicLinkToken(@Body ValidateMagicLinkTokenRequest body);

    /**
     * The token string is sent as the Authorization header exactly as given, so the caller must
     * include any scheme prefix.
     */
    @BuilderAPI
    @POST("/api/auth/change-password/")
    Call<AuthResponse> changePassword(@Header("Authorization") String token, @Body ChangePasswordBody body);
}
