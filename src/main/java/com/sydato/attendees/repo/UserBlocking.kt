/*
 * When a blocked user is given, marks the account blocked locally, then notifies the blocklist
 * repository, and a null user does nothing.
 */
package com.sydato.attendees.repo

import com.sydato.models.BlocklistUser

/**
 * Handles blocking a user.
 */

internal suspend fun AttendeesRepo.handleUserBlocked(
    user: BlocklistUser?,
    accountId: Int,
) {
    if (user != null) {
        localDataSource.onAccountBlocked(accountId)

        blocklistRepository.onOtherUserBlocked(user)
    }
}
