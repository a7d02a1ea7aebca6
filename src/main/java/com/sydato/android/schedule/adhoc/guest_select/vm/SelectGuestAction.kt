/*
 * Packs selecting one attendee into a no-argument callback that passes its account id to the view
 * model.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm

import com.sydato.attendees.data.LocalAttendee

private class SelectGuestAction(
    private val viewModel: AdhocGuestSelectViewModel,
    private val attendee: LocalAttendee
) : () -> Unit {

    override fun invoke() {
        viewModel.selectGuest(attendee.accountId)
    }
}
