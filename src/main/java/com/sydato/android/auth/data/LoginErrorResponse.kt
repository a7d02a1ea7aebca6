/*
 * Holds the login error body that Gson fills from the JSON fields code, message and server_time,
 * and turns its message text into a LoginErrorType. The type getter is the only logic: it searches
 * the message for known server phrases and returns the first kind that matches. Code and
 * serverTime are stored but not read by that mapping.
 */
package com.sydato.android.auth.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginErrorResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("server_time")
    val serverTime: Long? = null,
): Serializable {
    val type: LoginErrorType
        get() {
            // A missing message cannot be matched, so it gives Unknown(null) rather than throwing.
            val message = message ?: return LoginErrorType.Unknown(null)

            // Checks run top to bottom and the first match wins; contains is case-sensitive and
            // allows text before or after the phrase.
            when {
                message.contains(INVALID_CREDENTIALS) -> return LoginErrorType.InvalidCredentials
                message.contains(INVALID_INPUT) -> return LoginErrorType.InvalidInput
                // For example, a message that ends with "locked after 2 more failed login
                // attempts" skips the 3-attempt check and matches here as LockOutAfterAttempts(2).
                message.contains(LOCKOUT_AFTER_THREE_ATTEMPTS) -> return LoginErrorType.LockOutAfterAttempts(THREE_ATTEMPTS)
                message.contains(LOCKOUT_AFTER_TWO_ATTEMPTS) -> return LoginErrorType.LockOutAfterAttempts(TWO_ATTEMPTS)
                message.contains(LOCKOUT_AFTER_ONE_ATTEMPT) -> return LoginErrorType.LockOutAfterAttempts(ONE_ATTEMPT)
                message.contains(TOO_MANY_LOGIN_REQUESTS) -> return LoginErrorType.TooManyLoginRequests
                message.contains(DOES_NOT_EXIST)-> return LoginErrorType.DoesNotExist
                else -> return LoginErrorType.Unknown(message)
            }
        }

    companion object {
        /**
         * The match only works if these strings equal the server text exactly, including case.
         */
        const val INVALID_CREDENTIALS = "Unable to login with provided credentials"
        const val INVALID_INPUT = "Invalid Input"
        const val LOCKOUT_AFTER_THREE_ATTEMPTS = "Have you forgotten your password? This account will be locked after 3 more failed login attempts"
        const val LOCKOUT_AFTER_TWO_ATTEMPTS = "Have you forgotten your password? This account will be locked after 2 more failed login attempts"
        const val LOCKOUT_AFTER_ONE_ATTEMPT = "Have you forgotten your password? This account will be locked after 1 more failed login attempt"
        const val TOO_MANY_LOGIN_REQUESTS = "Too many failed login attempts"
        const val DOES_NOT_EXIST = "Does Not Exist"
        /**
         * These counts become remainingAttempts in LockOutAfterAttempts.
         */
        const val THREE_ATTEMPTS = 3
        const val TWO_ATTEMPTS = 2
        const val ONE_ATTEMPT = 1
    }
}
