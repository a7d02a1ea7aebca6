package com.sydato.attendees.repo

import okhttp3.ResponseBody

/**
 * Handles a declined connection request.
 */

@Suppress("UNUSED_PARAMETER")
internal suspend fun AttendeesRepo.handleConnectRequestDeclined(
    response: ResponseBody,
    accountId: Int,
    invitationId: Long,
) {
    // Remove once a successful response is received.
    localDataSource.removeConnectRequest(accountId,  invitationId)
}
