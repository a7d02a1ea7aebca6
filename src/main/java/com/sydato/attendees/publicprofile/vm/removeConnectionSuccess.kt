/*
 * Updates the profile screen after a connection is removed, then asks the app bar to expand.
 */
package com.sydato.attendees.publicprofile.vm

import okhttp3.ResponseBody

import com.sydato.persistence.buildType.Build

private suspend fun ProfileViewModel.removeConnectionSuccess(response: ResponseBody) {
    // All popups and the typing indicator close, and the connect action shows unless this is the
    // current user. The name must already be set, or the !! throws.
    _uiState.value = _uiState.value.copy(
        displayTypingIndicator = false,
        displayConnectionsPopup = false,
        displayRemoveConnectionsPopup = false,
        displayConnectRequest = !isCurrentUser,
        displayConnected = isCurrentUser,
        callOutText = getCallOutText(_uiState.value.name!!, null),
        displayInviteSection = Build.isSocialLinkingEnabled(context)
    )
    // The expand signal is emitted only after the new state is set.
    _expandAppBarFlow.emit(Unit)
}
