/*
 * Turns a failed save request into feedback: connection and unknown errors emit a fixed string
 * resource id on the error-message flow.
 */
package com.sydato.android.feature.edit_settings.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal suspend fun EditSettingsViewModel.handleSaveError(e: ApiRequestError) {
    when (e) {
        is ApiRequestError.ConnectionError -> {
            _errorMessageFlow.emit(R.string.CHECK_INTERNET)
        }
        is ApiRequestError.UnknownError -> {
            _errorMessageFlow.emit(R.string.UNKNOWN_ERROR)
        }
        is ApiRequestError.NetworkError -> {
            // A network error carries an error body, which goes to handleNetworkError instead of
            // getting a fixed message.
            handleNetworkError(e.errorBody)
        }
    }
}
