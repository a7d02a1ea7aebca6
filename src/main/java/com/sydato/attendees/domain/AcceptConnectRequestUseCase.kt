/*
 * Moves the repository's accept-request call onto the injected IO dispatcher, so a caller on the
 * main thread can simply await it. All four arguments pass through unchanged.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Connection
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AcceptConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Accepts the invitation that the attendee (accountId, legacyUserId) sent; on success the
     * attendee shows as connected. The connection method names where the request was accepted.
     */
    suspend operator fun invoke(
        accountId: Int,
        legacyUserId: String,
        invitationId: Long,
        connectionMethod: String,
    ): NetworkResult<Connection> = withContext(ioDispatcher) {
        // The NetworkResult comes back exactly as the repository produced it; errors are neither
        // retried nor mapped here.
        attendeesRepo.acceptConnectRequest(accountId, legacyUserId, invitationId, connectionMethod)
    }
}
