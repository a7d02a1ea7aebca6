package com.sydato.attendees.publicprofile.vm

import D6.E_2

/**
 * Hides the pending state and clears the stored request, so the connect button shows again.
 */
private suspend fun ProfileViewModel.clearConnectRequestState(response: E_2) {
    _uiState.value = _uiState.value.copy(
        displayConnectRequest = true,
        displayConnectRequestPending = false,
        connectionRequest = null
    )
}
