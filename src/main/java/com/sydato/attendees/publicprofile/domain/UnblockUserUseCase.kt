/*
 * Unblocks a user, given the account id and the blocklist entry id, with the repository call run
 * on the injected IO dispatcher.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UnblockUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        accountId: Int,
        blockListId: Int
    ) = withContext(ioDispatcher) {
        // Both ids are Int, so swapping accountId and blockListId would still compile.
        attendeesRepo.unblockUser(accountId, blockListId)
    }
}
