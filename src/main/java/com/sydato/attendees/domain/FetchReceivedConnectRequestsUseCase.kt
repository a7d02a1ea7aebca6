/*
 * Runs the repository's received-requests load on the injected IO dispatcher and returns the
 * StateFlow it builds, or null, unchanged.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchReceivedConnectRequestsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Loads the invitations and returns the attendees who sent the current user a request (only
     * those made in the given guide, when one is given), kept up to date in the scope; null when
     * the invitations could not be loaded.
     */
    suspend operator fun invoke(
        currentGuideIdToFilterBy: Long?,
        scope: CoroutineScope,
    ): StateFlow<List<LocalAttendeeWithConnectionType>>? = withContext(ioDispatcher) {
        // withContext governs only this call. Afterwards, the flow's updates belong to the
        // caller's scope, which this use case neither owns nor cancels. A null guide id is passed
        // on as is.
        attendeesRepo.fetchReceivedConnectRequests(currentGuideIdToFilterBy, scope)
    }
}
