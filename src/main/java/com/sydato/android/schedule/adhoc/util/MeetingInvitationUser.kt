/*
 * Builds a new User from a meeting invitation's guest fields, with 0 as the id when the invitation
 * has no guest id, for code that takes users rather than invitations.
 */
package com.sydato.android.schedule.adhoc.util

import com.sydato.models.AppProfile
import com.sydato.models.User
import com.sydato.persistence.MeetingInvitation

/** The invited guest of a meeting invitation as a user row: name, avatar, company and position. */
fun MeetingInvitation.toUser(): User = User().also { user ->
    user.id = guestId ?: 0
    user.firstName = guestFirstName
    user.lastName = guestLastName
    user.avatar = guestAvatarUrl
    user.appProfile = AppProfile(guestCompany, guestPosition, null, null)
}
