package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee

// add click handler created in AttendeesListFragmentViewModel.createAttendeeItem()
internal class CreateAttendeeItemAddClick(
    private val viewModel: AttendeesListFragmentViewModel,
    private val attendee: LocalAttendee
) : () -> Unit {
    /**
     * Tags the add request with the "attendee_list" origin, unlike the suggestions carousel.
     */
    override fun invoke() {
        viewModel.onAddClicked(
            attendee,
            "attendee_list",
        )
    }
}
