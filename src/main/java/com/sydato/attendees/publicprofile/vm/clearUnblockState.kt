package com.sydato.attendees.publicprofile.vm

import D6.E_2

/**
 * The response is unused; only the block status is cleared.
 */
private suspend fun ProfileViewModel.clearUnblockState(response: E_2) {
    // Only the block status is reset; every other field keeps its value
    _uiState.value = _uiState.value.copy(
        blockedStatus = null
    )
}
