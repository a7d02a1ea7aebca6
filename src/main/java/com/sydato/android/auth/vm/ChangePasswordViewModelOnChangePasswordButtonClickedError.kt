/*
 * Turns a failed password change into UI state: loading stops, then one error message resource is
 * emitted for the screen.
 */
package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal suspend fun ChangePasswordViewModel.handleChangePasswordError(
    e: ApiRequestError,
) {
    _uiState.value = uiState.value.copy(
        isLoading = false,
    )

    // Every other error kind gets the generic unknown-error message.
    if (e is ApiRequestError.ConnectionError) {
        _errorMessageFlow.emit(R.string.CHECK_INTERNET)
    } else {
        _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
    }
}
