/*
 * Serves as a no-argument click callback that forwards an add request for one attendee to the view
 * model, with a fixed source label.
 */
package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee

// created in createSuggestedConnectionItem()
internal class SuggestedConnectionAddClick(
    private val viewModel: AttendeesListFragmentViewModel,
    private val attendee: LocalAttendee,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddClicked(
            attendee,
            "suggestions_carousel",
        )
    }
}
