/*
 * Sends a connect request to an account through the attendees repository on the IO dispatcher. It
 * returns the repository's NetworkResult of Invitation unchanged.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Invitation
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SendConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * message defaults to null but comes before guideId, so a caller that leaves out message must
     * pass guideId as a named argument.
     */
    suspend operator fun invoke(
        accountId: Long,
        connectionMethod: String,
        message: String? = null,
        guideId: Long,
    ): NetworkResult<Invitation> = withContext(ioDispatcher) {
        attendeesRepo.sendConnectRequest(accountId, connectionMethod, message, guideId)
    }
}
