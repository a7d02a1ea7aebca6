package com.sydato.attendees.publicprofile.vm

import D6.E_2

/**
 * Clears the stored request and swaps the invite actions back to the connect button.
 */
private suspend fun ProfileViewModel.clearInviteState(response: E_2) {
    _uiState.value = _uiState.value.copy(
        displayInviteActions = false,
        displayConnectRequest = true,
        connectionRequest = null
    )
}
