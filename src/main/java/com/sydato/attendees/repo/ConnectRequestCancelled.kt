package com.sydato.attendees.repo

import D6.E_2

/**
 * Handles a cancelled connection request.
 */

@Suppress("UNUSED_PARAMETER")
internal suspend fun AttendeesRepo.handleConnectRequestCancelled(
    response: E_2,
    accountId: Int,
    invitationId: Long,
) {
    // Remove once a successful response is received.
    localDataSource.removeConnectRequest(
        accountId = accountId,
        invitationId = invitationId,
    )
}
