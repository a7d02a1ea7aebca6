/*
 * Sends a connect request for the given legacy user id through the attendees repository on the IO
 * dispatcher. It returns the resulting invitation wrapped in a NetworkResult.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Invitation
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SendConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The message parameter defaults to null, so callers may leave it out.
     */
    suspend operator fun invoke(
        legacyUserId: String,
        connectionMethod: String,
        message: String? = null
    ): NetworkResult<Invitation> = withContext(ioDispatcher) {
        attendeesRepo.sendConnectRequest(legacyUserId, connectionMethod, message)
    }

}
