/*
 * Drives one attendees refresh: sets a loading state, fetches attendees for the current search and
 * interests, passes the result to the success or error handler, resets to idle, then streams
 * attendees into the view model.
 */
package com.sydato.attendees.vm

import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun refreshAttendeesBody(
    scope: CoroutineScope,
    isPageAttempt: Boolean,
    viewModel: AttendeesListFragmentViewModel,
) {
    // A page attempt sets Paging instead of Loading, so the view can tell the two cases apart.
    if (!isPageAttempt) {
        Timber.d("show loading spinner")
        viewModel._isLoadingFlow.value = AttendeesListFragmentViewModel.LoadingState.Loading
    } else {
        Timber.d("show paging spinner")
        viewModel._isLoadingFlow.value = AttendeesListFragmentViewModel.LoadingState.Paging
    }

    // Track the paging cursor to paginate through results
    val pageCursor = if (isPageAttempt) viewModel.attendeesPageCursor else null

    viewModel.fetchAttendeesUseCase(
        viewModel.uiState.value.searchQuery,
        viewModel.uiState.value.interests,
        pageCursor
    )
        .onSuccess(refreshAttendeesOnSuccess(isPageAttempt, viewModel))
        .onError { error: ApiRequestError -> refreshAttendeesOnError(viewModel, error) }

    Timber.d("reset loading state")
    viewModel._isLoadingFlow.value = AttendeesListFragmentViewModel.LoadingState.Idle

    // collect suspends until this flow completes, so the function does not return before then.
    viewModel.getAttendeesUseCase(viewModel.orderedAccountIds, scope).collect(viewModel.attendeesFlow)
}
