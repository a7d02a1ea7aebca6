/*
 * Reports a failed API request by emitting the generic unknown-error string resource on the view
 * model's error message flow.
 */
package com.sydato.attendees.vm

import com.sydato.models.R
import com.sydato.rest.rest.ApiRequestError

// called from onMakeCurrentProfilePublicClicked()
internal class MakePublicErrorHandler(
    private val viewModel: AttendeesListFragmentViewModel
) {
    suspend fun handle(apiRequestError: ApiRequestError) {
        viewModel._errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
    }
}
