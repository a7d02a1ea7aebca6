/*
 * Keeps the current user's blocklist as one StateFlow value that collectors observe.
 * refreshBlocklistInfo replaces it using three server reads. onOtherUserBlocked and
 * onOtherUserUnblocked edit the list of users blocked by the current user without any server call.
 * Every change stores a new BlocklistInfo, so collectors receive a new value.
 */
package com.sydato.attendees.blocklist.data

import com.sydato.attendees.blocklist.domain.GetBannedUserUseCase
import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase
import com.sydato.models.BlocklistUser
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The current user's blocklist in the current guide: whether they are banned, whom they blocked
 * and who blocked them. Screens hide the content of blocklisted users through it; blocking and
 * unblocking update it at once, refreshBlocklistInfo reads it again from the server.
 */
@Singleton
class BlocklistRepository @Inject constructor(
    private val getBannedUserUseCase: GetBannedUserUseCase,
    private val getUserBlockedOthersUseCase: GetUserBlockedOthersUseCase,
    private val getOthersBlockedUserUseCase: GetOthersBlockedUserUseCase,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
) {
    private val _blocklistInfo = MutableStateFlow(BlocklistInfo(false, emptyList(), emptyList()))
    val blocklistInfo: StateFlow<BlocklistInfo> = _blocklistInfo.asStateFlow()

    /**
     * The property's JVM getter is already named getBlocklistInfo, so this function takes the JVM
     * name blocklistInfoFlow to avoid the clash.
     */
    @JvmName("blocklistInfoFlow")
    fun getBlocklistInfo(): StateFlow<BlocklistInfo> = blocklistInfo

    /**
     * Reads the three lists of the current guide for the current user. Without a user or a guide
     * the blocklist is empty; a list that fails to load keeps its previous contents.
     */
    suspend fun refreshBlocklistInfo() {
        val userId = currentUserManager.currentUserId
        val guideId = currentGuideManager.currentGuideId
        // A guide id of zero or less counts as no guide.
        if (userId == null || guideId <= 0) {
            _blocklistInfo.value = BlocklistInfo(false, emptyList(), emptyList())
            return
        }
        // The value is read before the calls, so a failed list falls back to what was held when
        // the refresh began. The three reads run one after another.
        val previous = _blocklistInfo.value
        val banned = getBannedUserUseCase(guideId.toString(), userId.toString()).entries()
        val blockedByUser = getUserBlockedOthersUseCase(guideId.toString(), userId.toString()).entries()
        val blockingUser = getOthersBlockedUserUseCase(guideId.toString(), userId.toString()).entries()
        // A banned list that loads but is empty means not banned; only a failed read keeps the old
        // flag.
        _blocklistInfo.value = BlocklistInfo(
            isUserBanned = banned?.isNotEmpty() ?: previous.isUserBanned,
            userBlockedOthers = blockedByUser ?: previous.userBlockedOthers,
            othersBlockedUser = blockingUser ?: previous.othersBlockedUser,
        )
    }

    /** The users blocklisted for this account: blocked by it or blocking it. */
    fun getBlocklistedAttendeeIds(accountId: Int): List<Int> =
        if (currentUserManager.isCurrentUser(accountId)) blocklistInfo.value.allBlocklistUserIds else emptyList()

    fun onOtherUserBlocked(user: BlocklistUser) {
        val info = _blocklistInfo.value
        // Any entry with the same blocklist id is dropped first. Blocking again therefore replaces
        // the entry and moves it to the end instead of adding a second one.
        _blocklistInfo.value = info.copy(userBlockedOthers = info.userBlockedOthers.filter { it.blacklistId != user.blacklistId } + user)
    }

    /** Drops the entry by its blocklist id (not the blocked user's id). */
    fun onOtherUserUnblocked(blockListId: Int) {
        val info = _blocklistInfo.value
        _blocklistInfo.value = info.copy(userBlockedOthers = info.userBlockedOthers.filter { it.blacklistId != blockListId })
    }

    /**
     * Any result other than Success, or a Success without data or results, gives null. Null
     * entries in the results are dropped.
     */
    private fun NetworkResult<out com.sydato.models.PaginatedResponse<BlocklistUser>>.entries(): List<BlocklistUser>? =
        (this as? NetworkResult.Success)?.data?.results?.filterNotNull()
}
