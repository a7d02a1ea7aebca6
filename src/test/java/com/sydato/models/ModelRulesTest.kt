/*
 * Checks two model rules: a User and the Attendee built from it compare equal in both directions
 * and hash alike, and a PermissionResponse parsed by Gson gives each user's permissions.
 * Permission names with no matching GBPermission are skipped rather than failing the parse.
 */
package com.sydato.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    @Test
    fun aUserAndTheAttendeeMadeFromItAreTheSamePerson() {
        val user = User().apply { legacyUserId = "u-1"; id = 5 }
        val attendee = Attendee(user).apply { connectionStatus = Attendee.ConnectionStatus.ACTIVE }
        assertEquals(user, attendee)
        assertEquals(attendee, user)
        assertEquals(user.hashCode(), attendee.hashCode())
        // Through the List<User> type, contains goes through equals, so a list holding only the
        // attendee finds the plain user.
        assertEquals(true, listOf<User>(attendee).contains(user))
        // The id is the same (5) but legacyUserId differs, and the two users must not be equal, so
        // equality does not rest on id alone.
        assertNotEquals(user, User().apply { legacyUserId = "u-2"; id = 5 })
    }

    @Test
    fun permissionsAreReadPerUserAndUnknownNamesAreDropped() {
        val response = Gson().fromJson(
            """{"results":[{"user":7,"permissions":["guide_verify_attendee","some_new_right"]},
                           {"user":8,"permissions":["mobile_admin"]}]}""",
            PermissionResponse::class.java
        )
        assertEquals(listOf(GBPermission.GUIDE_VERIFY_ATTENDEE), response.getPermissionsForUserId(7))
        // User 9 is not in the results, and the expected answer is an empty list, not null.
        assertEquals(emptyList<GBPermission>(), response.getPermissionsForUserId(9))
    }
}
