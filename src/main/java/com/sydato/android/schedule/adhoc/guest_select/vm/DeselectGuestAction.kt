/*
 * Packs deselecting one attendee into a no-argument callback that passes its account id to the
 * view model.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm

import com.sydato.attendees.data.LocalAttendee

private class DeselectGuestAction(
    private val viewModel: AdhocGuestSelectViewModel,
    private val attendee: LocalAttendee
) : () -> Unit {
    override fun invoke() {
        viewModel.deselectGuest(attendee.accountId)
    }
}
