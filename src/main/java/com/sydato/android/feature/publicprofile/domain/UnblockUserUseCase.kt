/*
 * Unblocks a user through the attendees repository, running the call on the injected IO
 * dispatcher.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UnblockUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Both ids pass to the repository unchanged, and the result type is inferred from that call.
     */
    suspend operator fun invoke(accountId: Int, blockListId: Int) =
        withContext(ioDispatcher) { attendeesRepo.unblockUser(accountId, blockListId) }
}
