/*
 * Declares one Retrofit call that fetches a guide's permissions by product identifier, sending the
 * space UID in the GB-SPACEUID header and carrying the BuilderAuthAPI marker.
 */
package com.sydato.permissions

import com.sydato.models.PermissionResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The guide permissions the server grants; answers 403 when the user has lost access to the guide.
 */
interface PermissionApi {
    @BuilderAuthAPI
    @GET("service/v5/guides/{product_identifier}/permissions/")
    fun getPermissionsForGuide(
        @Path("product_identifier") productIdentifier: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<PermissionResponse>
}
