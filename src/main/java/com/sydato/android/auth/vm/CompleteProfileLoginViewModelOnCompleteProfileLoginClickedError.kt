/*
 * Handles a failed profile completion by stopping the loading state, then choosing a message by
 * error type or passing network error codes on to handleNetworkError.
 */
package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal suspend fun CompleteProfileLoginViewModel.handleCompleteProfileError(
    e: ApiRequestError,
) {
    _uiState.value = _uiState.value.copy(
        isLoading = false,
    )
    // Any other error kind only clears the loading flag and emits nothing.
    when (e) {
        is ApiRequestError.ConnectionError -> _errorMessageFlow.emit(R.string.CHECK_INTERNET)
        is ApiRequestError.UnknownError -> _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
        is ApiRequestError.NetworkError -> handleNetworkError(e.code)
        else -> Unit
    }
}
