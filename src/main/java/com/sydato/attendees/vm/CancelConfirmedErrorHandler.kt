/*
 * Turns a failed API request into the generic unknown-error string resource, emitted on the view
 * model's error message flow.
 */
package com.sydato.attendees.vm

import com.sydato.models.R
import com.sydato.rest.rest.ApiRequestError

// called from onCancelConfirmed()
internal class CancelConfirmedErrorHandler(
    private val viewModel: AttendeesListFragmentViewModel
) {
    suspend fun handle(error: ApiRequestError) {
        viewModel._errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
    }
}
