package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalSuggestedConnection

// created in createSuggestedConnectionItem()
internal class SuggestedConnectionCancelClick(
    private val viewModel: AttendeesListFragmentViewModel,
    private val attendee: LocalAttendee,
    private val localSuggestedConnection: LocalSuggestedConnection,
) : () -> Unit {

    /**
     * Passes the suggestion's connection type with the account id, so the confirmation knows which
     * pending request to cancel.
     */
    override fun invoke() {
        viewModel.showConfirmCancelRequest(
            attendee.accountId,
            localSuggestedConnection.connectionType,
        )
    }
}
