package com.sydato.attendees.repo

import D6.E_2
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess

/**
 * Handles the lifecycle of the "cancel request" rest call.
 */

internal suspend fun AttendeesRepo.cancelConnectRequestResult(
    invitationId: Long,
    accountId: Int,
): NetworkResult<E_2> {
    val result = remoteDataSource.cancelConnectRequest(invitationId = invitationId)
    // Local removal runs only on success; a failed call leaves the request stored and the result
    // is returned unchanged.
    return result.onSuccess { response: E_2 ->
        this.handleConnectRequestCancelled(response, accountId, invitationId)
    }
}
