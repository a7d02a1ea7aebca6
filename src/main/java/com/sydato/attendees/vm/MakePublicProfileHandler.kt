package com.sydato.attendees.vm

import com.sydato.models.Attendee

// called from onMakeCurrentProfilePublicClicked()
internal class MakePublicProfileHandler(
    private val viewModel: AttendeesListFragmentViewModel
) {
    /**
     * Reloads from the first page so the list reflects the now-public profile.
     */
    suspend fun handle(attendee: Attendee) {
        viewModel.refresh(true)
    }
}
