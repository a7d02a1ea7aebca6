/*
 * Calls PasswordValidator.validate on one valid password and on variants that each break a single
 * part of the rule.
 */
package com.sydato.android.auth

import com.sydato.android.registration.create_user.PasswordValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The password rule of the account forms: 12 to 64 characters with an upper case letter, a lower
 * case letter, a digit and one of !@#$%^&*.
 */
class PasswordRuleTest {

    private val validator = PasswordValidator()

    @Test
    fun aPasswordNeedsEveryKindOfCharacterAndTwelveToSixtyFourOfThem() {
        assertTrue(validator.validate("Analytical#Engine1"))
        assertFalse(validator.validate("Analytical#Engine"))   // no digit
        assertFalse(validator.validate("analytical#engine1"))  // no upper case letter
        assertFalse(validator.validate("AnalyticalEngine1"))   // no special character
        // 9 characters, with every required kind present.
        assertFalse(validator.validate("Short#Pw1"))           // under 12
        // 3 + 62 = 65 characters, one over the limit, with every kind of character present.
        assertFalse(validator.validate("A#1" + "a".repeat(62))) // over 64
    }
}
