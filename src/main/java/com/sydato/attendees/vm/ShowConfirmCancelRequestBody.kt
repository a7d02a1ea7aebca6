/*
 * Asks the view to confirm cancelling a sent connection request, emitting the account and
 * invitation IDs only when the connection is a sent request and the account has no connect-request
 * loading entry.
 */
package com.sydato.attendees.vm

import com.sydato.attendees.view.recyclerview.model.ConnectionType

internal suspend fun showConfirmCancelRequestBody(
    connectionType: ConnectionType,
    viewModel: AttendeesListFragmentViewModel,
    accountId: Int,
) {
    if (connectionType is ConnectionType.RequestSent && !viewModel.connectRequestLoadingState.containsKey(accountId)) {
        viewModel._confirmCancelRequestFlow.emit(
            AttendeesListFragmentViewModel.ConnectRequestInfo(
                accountId,
                connectionType.invitationId
            )
        )
    }
}
