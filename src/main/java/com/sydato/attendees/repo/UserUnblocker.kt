/*
 * Unblocks a user by first telling the local data source that the account is unblocked, then
 * telling the blocklist repository using the block list id.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.CoroutineScope

class UserUnblocker(private val repo: AttendeesRepo, private val accountId: Int, private val blockListId: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        repo.localDataSource.onAccountUnblocked(accountId)
        // If the local step throws, this call is never reached.
        repo.blocklistRepository.onOtherUserUnblocked(blockListId)
    }
}
