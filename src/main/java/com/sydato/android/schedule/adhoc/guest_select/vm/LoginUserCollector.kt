package com.sydato.android.schedule.adhoc.guest_select.vm

import kotlinx.coroutines.flow.FlowCollector

import com.sydato.models.User

private class LoginUserCollector(private val viewModel: AdhocGuestSelectViewModel) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        // clear the attendees and fetch them again for the new user
        viewModel.attendeesFlow.emit(emptyList())
        // Dropping the cursor and the fetched flag makes the forced refresh start again from the
        // first page for the new user.
        viewModel.attendeesPageCursor = null
        viewModel.hasFetchedAtLeastOnce = false
        viewModel.refresh(true)
    }
}
