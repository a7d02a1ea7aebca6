package com.sydato.attendees.vm

import com.sydato.attendees.data.LocalAttendee
import kotlinx.coroutines.CoroutineScope

// called from onProfileClicked()
internal class ProfileClickedAction(
    private val viewModel: AttendeesListFragmentViewModel,
    private val user: LocalAttendee
) {
    /**
     * Emits the tapped attendee for the fragment to open the profile; the scope is not used.
     */
    suspend fun handle(scope: CoroutineScope) {
        val attendeeEvent = user
        viewModel._onProfileClickedFlow.emit(attendeeEvent)
    }
}
