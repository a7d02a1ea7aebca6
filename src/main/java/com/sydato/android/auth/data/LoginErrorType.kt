/*
 * Lists the login failure kinds that LoginErrorResponse.type can return; the lockout and unknown
 * kinds carry a remaining-attempt count or the raw message.
 */
package com.sydato.android.auth.data

sealed class LoginErrorType {
    data object InvalidInput : LoginErrorType()
    data object InvalidCredentials : LoginErrorType()
    data class LockOutAfterAttempts(val remainingAttempts: Int) : LoginErrorType()
    data object TooManyLoginRequests : LoginErrorType()
    data object DoesNotExist: LoginErrorType()
    /**
     * The message is null when the response had no message at all.
     */
    data class Unknown(val message: String?) : LoginErrorType()
}
