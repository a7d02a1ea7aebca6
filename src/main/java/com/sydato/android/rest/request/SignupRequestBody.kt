/*
 * Gson signup body sending email, password and EULA acceptance under the key has_accepted_eula.
 */
package com.sydato.android.rest.request

import com.google.gson.annotations.SerializedName

data class SignupRequestBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("has_accepted_eula")
    val eulaAccepted: Boolean,
)
