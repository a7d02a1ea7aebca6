/*
 * Refreshes the blocklist on the IO dispatcher and answers from the refreshed value.
 */
package com.sydato.attendees.blocklist.domain

import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetIsCurrentUserBannedUseCase @Inject constructor(
    private val blocklistRepository: BlocklistRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /** Reads the blocklist again and tells whether the current user is banned in the guide. */
    suspend operator fun invoke(): Boolean = withContext(ioDispatcher) {
        blocklistRepository.refreshBlocklistInfo()
        // This is read only after the refresh has finished, so the answer comes from the value
        // that the refresh just stored.
        blocklistRepository.getBlocklistInfo().value.isCurrentUserBanned()
    }
}
