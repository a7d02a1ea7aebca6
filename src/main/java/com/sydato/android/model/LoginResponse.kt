/*
 * Wraps the login data together with the server time and a result code.
 */
package com.sydato.android.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data") val loginData: LoginData? = null,
    @SerializedName("server_time") val serverTime: Long? = null,
    val code: Int? = null,
)
