package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee

// created in createSuggestedConnectionItem()
internal class SuggestedConnectionHideClick(
    private val viewModel: AttendeesListFragmentViewModel,
    private val attendee: LocalAttendee,
) : () -> Unit {
    /**
     * Asks for confirmation before hiding; both the account id and the legacy user id are passed
     * along.
     */
    override fun invoke() {
        viewModel.showConfirmHideSuggestionDialog(
            attendee.accountId,
            attendee.legacyUserId,
        )
    }
}
