/*
 * Orders invitations by their attendee's last name, which the repository resolves.
 */
package com.sydato.attendees.repo

import com.sydato.models.Invitation
import java.util.Comparator

internal class InvitationLastNameComparator(
    private val repo: AttendeesRepo,
) : Comparator<Invitation> {

    override fun compare(a: Invitation?, b: Invitation?): Int {
        // compareValues puts a null last name before any non-null one.
        return compareValues(
            with(repo) { a!!.getInvitationAttendee().lastName },
            with(repo) { b!!.getInvitationAttendee().lastName },
        )
    }
}
