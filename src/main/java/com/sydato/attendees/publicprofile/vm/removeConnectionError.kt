/*
 * Shows a generic unknown-error message whenever removing a connection fails, whatever the error.
 */
package com.sydato.attendees.publicprofile.vm

import com.sydato.common.R
import com.sydato.rest.rest.ApiRequestError

private suspend fun ProfileViewModel.removeConnectionError(error: ApiRequestError) {
    _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
}
