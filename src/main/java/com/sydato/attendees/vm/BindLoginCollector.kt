package com.sydato.attendees.vm

import com.sydato.models.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the attendee lists and reloads them whenever the login status emits a user.
 */
internal class BindLoginCollector(
    private val viewModel: AttendeesListFragmentViewModel,
) : FlowCollector<User> {
    /**
     * Resets all attendee state before reloading, so lists from the previous user are never shown
     * under the new login.
     */
    override suspend fun emit(value: User) {
        viewModel.completeProfileBannerFlow.value = false
        viewModel.attendeesFlow.emit(listOf())
        viewModel.suggestedConnectionsFlow.emit(listOf())
        viewModel.receivedConnectRequestsFlow.emit(listOf())
        viewModel.attendeesPageCursor = null
        viewModel.hasFetchedAtLeastOnce = false
        // Runs last, after the cursor and fetch flag are cleared, so the reload starts from the
        // first page.
        viewModel.refresh(true)
    }
}
