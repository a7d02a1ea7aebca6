/*
 * Retrofit interface with two multipart calls on the same profile endpoint. A POST creates a user
 * from credentials, and a PATCH updates an existing profile, authorised by a header. Both calls
 * return CreateUserResponse, so every reply goes through that type's Gson adapter. Retrofit leaves
 * a null @Part argument out of the request, so callers send only the fields they pass.
 */
package com.sydato.android.registration.create_user

import com.sydato.rest.rest.BuilderAPI
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface CreateUserApi {

    @Multipart
    @POST("/service/v5/profile/")
    @BuilderAPI
    fun createUser(
        @Part("provider") provider: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("credentials") credentials: RequestBody?,
        @Part("bundle") bundle: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("app_profile") appProfile: RequestBody?
    ): Call<CreateUserResponse>

    /**
     * Unlike createUser, this call needs the Authorization header. The issue_new_jwt part asks the
     * server to return a jwt in the response.
     */
    @Multipart
    @PATCH("/service/v5/profile/")
    @BuilderAPI
    fun saveProfile(
        @Header("Authorization") jwtHeader: String,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("app_profile") appProfile: RequestBody?,
        @Part("new_password") newPassword: RequestBody?,
        @Part("issue_new_jwt") issueNewJwt: RequestBody?
    ): Call<CreateUserResponse>
}
