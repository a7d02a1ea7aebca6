/*
 * Reports whether guests may be added: it reads the current blocklist info once, synchronously,
 * and allows adding only when the user isn't banned.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.blocklist.data.BlocklistRepository

import javax.inject.Inject

class GetIsAddGuestsEnabledUseCase @Inject constructor(
    private val blocklistRepository: BlocklistRepository
) {
    operator fun invoke(): Boolean {
        val blocklistInfo: BlocklistInfo = blocklistRepository.getBlocklistInfo().value
        return !blocklistInfo.isUserBanned
    }
}
