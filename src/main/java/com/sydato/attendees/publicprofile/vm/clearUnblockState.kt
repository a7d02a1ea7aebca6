package com.sydato.attendees.publicprofile.vm

import okhttp3.ResponseBody

/**
 * The response is unused; only the block status is cleared.
 */
private suspend fun ProfileViewModel.clearUnblockState(response: ResponseBody) {
    // Only the block status is reset; every other field keeps its value
    _uiState.value = _uiState.value.copy(
        blockedStatus = null
    )
}
