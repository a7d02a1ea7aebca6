/*
 * Gson reads the token and its user. isJwtTwoFactorVerified decodes the token's payload locally,
 * with no server call.
 */
package com.sydato.android.rest.response

import android.util.Base64
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * A JWT issued for the signed-in user (by the session-token exchange or a password change) and
 * that user's two-factor setting.
 */
data class GetJwtResponse(
    @SerializedName("jwt") val jwt: String,
    @SerializedName("user") val user: JwtUser,
) {
    data class JwtUser(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("two_factor_auth_enabled") val isTwoFactorAuthEnabled: Boolean = false,
    )

    /**
     * Whether the token's claims say the second factor was verified when it was issued; a token
     * that cannot be read counts as not verified.
     */
    fun isJwtTwoFactorVerified(): Boolean {
        /**
         * The token may carry a "JWT " prefix; after it is removed, the parts are split on dots
         * and the payload is the second part.
         */
        val parts = jwt.removePrefix("JWT ").split(".")
        if (parts.size < 2) return false
        return try {
            // The payload is Base64URL without padding, hence these flags. An invalid string
            // throws and lands in the catch.
            val claims = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            // A claim that is missing, or not readable as a boolean, gives false.
            JSONObject(claims).optBoolean(CLAIM_TWO_FACTOR_VERIFIED, false)
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        const val CLAIM_TWO_FACTOR_VERIFIED = "two_factor_verified"
    }
}
