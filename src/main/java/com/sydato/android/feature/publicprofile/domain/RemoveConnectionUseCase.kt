/*
 * Removes a connection through the attendees repository, with the call moved onto the injected IO
 * dispatcher.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveConnectionUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Both ids go to the repository unchanged, and the return type is inferred from it.
     */
    suspend operator fun invoke(connectionId: Long, accountId: Int) =
        withContext(ioDispatcher) { attendeesRepo.removeConnection(connectionId, accountId) }
}
