/*
 * Turns a failed login request into user feedback: the loading flag is cleared, then connection
 * and unknown failures emit a string resource, while network errors pass their body on to
 * handleNetworkError.
 */
package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal suspend fun LoginViewModel.handleLoginError(e: ApiRequestError) {
    // Cleared before the branch so loading stops whichever error occurs.
    _uiState.value = uiState.value.copy(isLoading = false)
    when (e) {
        is ApiRequestError.ConnectionError -> {
            _errorMessageFlow.emit(R.string.CHECK_INTERNET)
        }

        is ApiRequestError.UnknownError -> {
            _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
        }

        is ApiRequestError.NetworkError -> {
            handleNetworkError(e.errorBody)
        }
    }
}
