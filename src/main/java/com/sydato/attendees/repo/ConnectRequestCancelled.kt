package com.sydato.attendees.repo

import okhttp3.ResponseBody

/**
 * Handles a cancelled connection request.
 */

@Suppress("UNUSED_PARAMETER")
internal suspend fun AttendeesRepo.handleConnectRequestCancelled(
    response: ResponseBody,
    accountId: Int,
    invitationId: Long,
) {
    // Remove once a successful response is received.
    localDataSource.removeConnectRequest(
        accountId = accountId,
        invitationId = invitationId,
    )
}
