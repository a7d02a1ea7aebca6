/*
 * Runs one attendee load, either a first page or the next page. It sets a loading state and
 * fetches account ids for the current search query. Page attempts also pass the stored cursor.
 * Success goes to PagedAttendeesHandler and failure to AttendeesErrorHandler. It then returns the
 * state to idle and collects attendee objects for orderedAccountIds into attendeesFlow, so on
 * error the previous ids are loaded again.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm

import kotlinx.coroutines.CoroutineScope

import com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.LoadingState
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess

import timber.log.Timber

private class RefreshAttendeesAction(
    private val viewModel: AdhocGuestSelectViewModel,
    private val isPageAttempt: Boolean
) {
    suspend fun CoroutineScope.invoke() {
        // A first-page load shows the full spinner, while a page attempt shows only the paging
        // spinner.
        if (!isPageAttempt) {
            Timber.d("show loading spinner")
            viewModel._uiState.value = viewModel._uiState.value.copy(loadingState = LoadingState.Loading)
        } else {
            Timber.d("show paging spinner")
            viewModel._uiState.value = viewModel._uiState.value.copy(loadingState = LoadingState.Paging)
        }

        // fetch attendee_ids
        viewModel.fetchAttendeesUseCase(
            viewModel.uiState.value.searchQuery,
            null,
            if (isPageAttempt) viewModel.attendeesPageCursor else null,
        )
            .onSuccess(PagedAttendeesHandler(viewModel, isPageAttempt))
            .onError(AttendeesErrorHandler(viewModel))

        Timber.d("reset loading state")
        viewModel._uiState.value = viewModel._uiState.value.copy(loadingState = LoadingState.Idle)

        // fetch and collect the attendee objects
        viewModel.getAttendeesUseCase(
            accountIds = viewModel.orderedAccountIds
        ).collect(viewModel.attendeesFlow)
    }
}
