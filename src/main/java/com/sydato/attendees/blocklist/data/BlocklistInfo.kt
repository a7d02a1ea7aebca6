/*
 * Holds the block state of one user: a ban flag plus block entries in both directions. The id
 * lists and per-user checks are worked out again from these on each access.
 */
package com.sydato.attendees.blocklist.data

import com.sydato.models.BlocklistUser
import com.sydato.persistence.util.GlobalsUtil

data class BlocklistInfo(
    val isUserBanned: Boolean,
    val userBlockedOthers: List<BlocklistUser>,
    val othersBlockedUser: List<BlocklistUser>
) {
    /**
     * Joins both directions and drops duplicates, so a user on both lists appears once.
     */
    val allBlocklistUserIds: List<Int>
        get() = (listOfBlockedUserIds + listOfUserIdsBlockingCurrentUser).distinct()

    val listOfBlockedUserIds: List<Int>
        get() = userBlockedOthers.mapNotNull { it.user?.userId }

    val listOfUserIdsBlockingCurrentUser: List<Int>
        get() = othersBlockedUser.map { it.requestorId }

    /**
     * Returns -1 when no entry in userBlockedOthers matches the id, and isBlocklisted takes that
     * to mean no block was made.
     */
    fun getUserBlacklistId(otherUserId: Int): Int {
        val item = userBlockedOthers
            .find { it.user?.userId == otherUserId }
        return item?.blacklistId
            ?: -1
    }

    fun ifBlockedByUser(otherUserId: Int): Boolean {
        return othersBlockedUser.map { it.requestorId }.any { it == otherUserId }
    }

    /**
     * Returns false whenever no current user is set, even if the user is banned.
     */
    fun isBlocklisted(otherUserId: Int): Boolean {
        return if (GlobalsUtil.CURRENT_USER != null) {
            // Current user is banned or current user blocked this user or has been blocked by this user
            isCurrentUserBanned() || getUserBlacklistId(otherUserId) != -1 || ifBlockedByUser(otherUserId)
        } else {
            false
        }
    }

    fun isCurrentUserBanned(): Boolean = isUserBanned
}
