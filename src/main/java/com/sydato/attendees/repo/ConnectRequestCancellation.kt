/*
 * Sends the cancel-request call and attaches the local cancellation handler to its success.
 */
package com.sydato.attendees.repo

import okhttp3.ResponseBody
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess

/**
 * Handles the lifecycle of the "cancel request" rest call.
 */

internal suspend fun AttendeesRepo.cancelConnectRequestResult(
    invitationId: Long,
    accountId: Int,
): NetworkResult<ResponseBody> {
    val result = remoteDataSource.cancelConnectRequest(invitationId = invitationId)
    // The handler removes the stored request for this account and invitation.
    return result.onSuccess { response: ResponseBody ->
        this.handleConnectRequestCancelled(response, accountId, invitationId)
    }
}
