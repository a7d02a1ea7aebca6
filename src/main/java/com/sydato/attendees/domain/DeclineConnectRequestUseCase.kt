/*
 * Declines on the injected IO dispatcher by passing the account id and invitation id to the
 * repository. The NetworkResult wrapping the raw response body is returned without being read or
 * mapped.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import javax.inject.Inject

class DeclineConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Declines a request the attendee sent to the current user; on success the attendee shows as
     * not connected.
     */
    suspend operator fun invoke(accountId: Int, invitationId: Long): NetworkResult<ResponseBody> =
        withContext(ioDispatcher) {
            attendeesRepo.declineConnectRequest(accountId, invitationId)
        }
}
