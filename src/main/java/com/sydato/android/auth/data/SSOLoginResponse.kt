/*
 * Serializable holder for a jwt that starts as null and can be reassigned.
 */
package com.sydato.android.auth.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SSOLoginResponse(
    @SerializedName("jwt") var jwt: String? = null,
) : Serializable
