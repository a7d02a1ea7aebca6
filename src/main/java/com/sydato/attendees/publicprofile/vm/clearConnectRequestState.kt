/*
 * Resets the profile UI after a pending connect request is cleared.
 */
package com.sydato.attendees.publicprofile.vm

import okhttp3.ResponseBody

private suspend fun ProfileViewModel.clearConnectRequestState(response: ResponseBody) {
    // The response body is ignored, and the connect action is shown again with no stored request.
    _uiState.value = _uiState.value.copy(
        displayConnectRequest = true,
        displayConnectRequestPending = false,
        connectionRequest = null
    )
}
