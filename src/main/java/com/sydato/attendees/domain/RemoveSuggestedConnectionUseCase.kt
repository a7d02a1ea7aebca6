/*
 * Removes a suggested connection through the attendees repository on the injected IO dispatcher.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RemoveSuggestedConnectionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val attendeesRepo: AttendeesRepo,
) {
    /**
     * The caller gets no result back. The call suspends until the repository call completes.
     */
    suspend operator fun invoke(accountId: Int, legacyUserId: String) {
        withContext(ioDispatcher) {
            attendeesRepo.removeSuggestedConnection(accountId, legacyUserId)
        }
    }
}
