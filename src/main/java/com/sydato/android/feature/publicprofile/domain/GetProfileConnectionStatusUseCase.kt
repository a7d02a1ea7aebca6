/*
 * Fetches an attendee with its connection type, running the repository call on the injected IO
 * dispatcher.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GetProfileConnectionStatusUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The caller's scope goes to the repository unchanged, and the result type is inferred from
     * the repository call.
     */
    suspend operator fun invoke(accountId: Int, scope: CoroutineScope) =
        withContext(ioDispatcher) {
            attendeesRepo.getAttendeeWithConnectionType(accountId, scope)
        }
}
