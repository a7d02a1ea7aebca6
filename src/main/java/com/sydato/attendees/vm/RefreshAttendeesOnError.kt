/*
 * Handles a failed attendees fetch by emitting the generic unknown-error string, without reading
 * the error's details.
 */
package com.sydato.attendees.vm

import com.sydato.models.R
import com.sydato.rest.rest.ApiRequestError
import timber.log.Timber

internal suspend fun refreshAttendeesOnError(
    viewModel: AttendeesListFragmentViewModel,
    e: ApiRequestError,
) {
    Timber.d("getAttendeesUseCase error")

    viewModel._errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
}
