/*
 * Checks a password against one regular expression, rejecting null.
 */
package com.sydato.android.registration.create_user

/**
 * The password rule of the account forms: 12 to 64 characters with an upper case letter, a lower
 * case letter, a digit and one of the special characters !@#$%^&*.
 */
class PasswordValidator {

    fun validate(password: String?): Boolean {
        return password != null && PASSWORD_PATTERN.matches(password)
    }

    companion object {
        /**
         * "Abcdefghij1!" has 12 characters and every required kind, so it passes; with a lower
         * case first letter it fails.
         */
        private val PASSWORD_PATTERN = Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$")
    }
}
