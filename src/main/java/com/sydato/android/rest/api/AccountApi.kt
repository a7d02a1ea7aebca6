/*
 * Declares the Retrofit calls for login, sign-up, profile, EULA, email verification, JWT and
 * password flows. Each method only builds an unexecuted Call, which the caller must execute or
 * enqueue. Multipart methods take RequestBody parts that the caller builds, and Retrofit leaves
 * null parts out of the body. signup and changePassword instead send one object through the
 * converter. Paths that start with a slash resolve from the host root, while the others resolve
 * under the base URL's path.
 */
package com.sydato.android.rest.api

import com.sydato.android.feature.edit_settings.RequestBodyAppProfile
import com.sydato.android.model.LoginResponse
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.model.SignupResponse
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.rest.payload.ChangePasswordBody
import com.sydato.android.rest.request.SignupRequestBody
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.rest.rest.BuilderAPI
import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface AccountApi {
    /**
     * This path has no leading slash, so it is appended to the base URL's path rather than
     * replacing it.
     */
    @POST("ua/v1/login/")
    @Multipart
    @BuilderAPI
    fun login(
        @Part("provider") provider: RequestBody?,
        @Part("bundle") bundleId: RequestBody?,
        @Part("credentials") credentials: RequestBody?
    ): Call<LoginResponse>

    /**
     * The jwtHeader string is sent as the whole Authorization value, so the caller supplies any
     * scheme prefix.
     */
    @GET("/ua/v1/profile/")
    @BuilderAPI
    fun getUserProfile(@Header("Authorization") jwtHeader: String): Call<GetUserProfileResponse>

    /**
     * This shares its PATCH path with completeProfile but sends only the EULA flag.
     */
    @PATCH("/service/v5/profile/")
    @Multipart
    @BuilderAPI
    fun acceptEula(
        @Header("Authorization") jwtHeader: String,
        @Part("has_accepted_eula") isEulaAccepted: Boolean?
    ): Call<CreateUserResponse>

    @POST("/ua/v1/startresetpassword/")
    @Multipart
    @BuilderAPI
    fun resetPassword(@Part("email") email: RequestBody?): Call<ResponseBody>

    /**
     * avatar has no part name because a MultipartBody.Part carries its own name and file name.
     * Retrofit requires that form for unnamed parts.
     */
    @PATCH("/service/v5/profile/")
    @Multipart
    @BuilderAPI
    fun completeProfile(
        @Header("Authorization") jwtHeader: String,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("app_profile") appProfile: RequestBody?,
        @Part("new_password") newPassword: RequestBody?,
        @Part("issue_new_jwt") issueNewJwt: RequestBody?
    ): Call<CreateUserResponse>

    @BuilderAPI
    @POST("/service/v5/sign-up/")
    fun signup(@Body body: SignupRequestBody): Call<SignupResponse>

    @BuilderAPI
    @POST("api/auth/send-email-verification/")
    fun sendEmailVerification(@Header("Authorization") jwtHeader: String): Call<ResponseBody>

    /**
     * The Authorization value comes from gbstHeader rather than a JWT parameter.
     */
    @BuilderAPI
    @POST("api/auth/get-jwt-for-auth-user/")
    fun getJwt(@Header("Authorization") gbstHeader: String): Call<GetJwtResponse>

    /**
     * This has no Authorization parameter and returns the same GetJwtResponse type as getJwt.
     */
    @BuilderAuthAPI
    @POST("api/auth/change-password/")
    fun changePassword(@Body changePasswordBody: ChangePasswordBody): Call<GetJwtResponse>

    /**
     * This is the only method here without a Builder annotation. appProfile is not a RequestBody,
     * so the converter encodes it into its part.
     */
    @PUT("/api/profiles/{user_id}/")
    @Multipart
    fun saveProfile(
        @Path("user_id") userId: Int?,
        @Header("Authorization") jwtHeader: String,
        @Part avatar: MultipartBody.Part?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("phone_number") phoneNumber: RequestBody?,
        @Part("app_profile") appProfile: RequestBodyAppProfile?
        ): Call<SaveProfileResponse>


}
