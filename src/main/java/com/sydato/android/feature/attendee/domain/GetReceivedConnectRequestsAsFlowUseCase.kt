/*
 * Obtains the received connect requests from the attendees repository, making that call on the IO
 * dispatcher.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GetReceivedConnectRequestsAsFlowUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Only the repository call itself runs under withContext. Whatever it returns is handed back
     * as is, and the nullable guide filter, the scope and the user id are forwarded unchanged.
     */
    suspend operator fun invoke(
        currentGuideIdToFilterBy: Long?,
        scope: CoroutineScope,
        currentUserId: Long,
    ) = withContext(ioDispatcher) {
        attendeesRepo.getReceivedConnectRequestsAsFlow(
            currentGuideIdToFilterBy,
            scope,
            currentUserId,
        )
    }
}
