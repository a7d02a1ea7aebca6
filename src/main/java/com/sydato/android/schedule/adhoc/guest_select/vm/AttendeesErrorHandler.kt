/*
 * Turns a failed attendee fetch into a one-off event: it logs the failure and sends the view
 * model's event flow a generic error message.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm

import com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.OneOffEvent
import com.sydato.models.R
import com.sydato.rest.rest.ApiRequestError

import timber.log.Timber

private class AttendeesErrorHandler(
    private val viewModel: AdhocGuestSelectViewModel
) : suspend (ApiRequestError) -> Unit {
    override suspend fun invoke(error: ApiRequestError) {
        Timber.d("getAttendeesUseCase error")
        // The error's details are ignored, so every failure shows the same unknown-error string.
        viewModel._oneOffEventFlow.emit(
            OneOffEvent.ShowErrorMessage(
                R.string.UNKNOWN_ERROR
            )
        )
    }
}
