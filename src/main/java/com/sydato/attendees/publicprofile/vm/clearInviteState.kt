/*
 * Hides the invite actions and shows the connect action again once an invite is handled, dropping
 * the stored request.
 */
package com.sydato.attendees.publicprofile.vm

import okhttp3.ResponseBody

private suspend fun ProfileViewModel.clearInviteState(response: ResponseBody) {
    _uiState.value = _uiState.value.copy(
        displayInviteActions = false,
        displayConnectRequest = true,
        connectionRequest = null
    )
}
