package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee

// chat click handler created in AttendeesListFragmentViewModel.createAttendeeItem()
internal class CreateAttendeeItemChatClick(
    private val viewModel: AttendeesListFragmentViewModel,
    private val attendee: LocalAttendee,
) : () -> Unit {

    /**
     * Opens chat with the attendee captured when this list item was built.
     */
    override fun invoke() {
        viewModel.goToChat(attendee = attendee)
    }
}
