/*
 * Hands the account id and invitation id to the repository's cancel call inside withContext on the
 * injected IO dispatcher, so main-thread callers may await it. Its NetworkResult of the raw body
 * comes back unchanged.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import javax.inject.Inject

class CancelConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Withdraws a request the current user sent to the attendee; on success the attendee shows as
     * not connected.
     */
    suspend operator fun invoke(accountId: Int, invitationId: Long): NetworkResult<ResponseBody> =
        withContext(ioDispatcher) {
            attendeesRepo.cancelConnectRequest(accountId, invitationId)
        }
}
