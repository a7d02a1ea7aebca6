/*
 * Keeps an in-memory, singleton store of attendee records, connection states and matching
 * interests, each keyed by account id. It also holds invitation caches per legacy user and
 * removed-suggestion caches per product identifier and legacy user, both built on first use.
 * Remote results reach the store through the save and mutation methods, which write into the three
 * MutableHashMapStateFlow maps that observers read. A collector started at construction clears
 * those three maps every time the current user flow emits. The invitation and removed-suggestion
 * cache objects sit in plain LinkedHashMaps that this clearing leaves untouched.
 */
package com.sydato.attendees.repo

import android.content.Context
import com.sydato.attendees.cache.InvitationCache
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalMatchingInterests
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.RemoteConnectionAttendee
import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.publicprofile.data.isInviteSent
import com.sydato.attendees.suggestedconnections.RemovedSuggestionsCache
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Invitation
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/*
 * Centralized location where all sources of attendee data will be stored.
 * Keeps track of current connections/invites/blocked users and ensures
 * that other subscribing classes that do not have the most up to date data
 * will be fed newly updated information.
 */
@Singleton
class AttendeesLocalDataSource @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Attendee records keyed by account id; updates replace the whole record, for example a copy
     * with isBlocked changed.
     */
    val attendeeCache = MutableHashMapStateFlow<Int, LocalAttendee>()
    /**
     * Relationship of the current user to each account id, written by the attendee, profile,
     * invitation and request methods below.
     */
    val connectionTypeCache = MutableHashMapStateFlow<Int, ConnectionType>()
    val matchingInterestsCache = MutableHashMapStateFlow<Int, LocalMatchingInterests>()

    /**
     * Invitation caches keyed by legacy user id and created only in saveInvitations; the accept
     * and remove request methods touch this map only when an entry already exists.
     */
    private val legacyInvitationCacheMap = LinkedHashMap<String, InvitationCache>()
    /**
     * Removed-suggestion caches keyed by product identifier plus legacy user id and created lazily
     * in removedSuggestedConnection.
     */
    private val removeSuggestedConnectionCacheMap =
        LinkedHashMap<ProductIdentifierUserIdKey, RemovedSuggestionsCache>()

    init {
        bindLogin()
    }

    private fun bindLogin() {
        // A fresh MainScope runs the collection on the IO dispatcher, so the clearing happens off
        // the main thread.
        MainScope().launch(ioDispatcher) {
            currentUserManager.currentUserFlow.collect {
                // Clear connection/invite/blocked data whenever the current user changes
                attendeeCache.clear()
                connectionTypeCache.clear()
                matchingInterestsCache.clear()
            }
        }
    }

    /**
     * Marks the account Connected and drops the invitation from the signed-in user's invitation
     * cache; without a legacy user id it returns before changing even the connection type.
     */
    fun acceptConnectRequest(accountId: Int, invitationId: Long) {
        val userId = currentUserManager.legacyUserId ?: return
        connectionTypeCache[accountId] = ConnectionType.Connected
        if (legacyInvitationCacheMap.containsKey(userId)) {
            legacyInvitationCacheMap[userId]!!.removeInvitation(invitationId)
        }
    }

    /**
     * Returns true when no key can be built, for example with no current guide, false when no
     * cache exists for the key, and otherwise whether the removed list holds the id. The id used
     * in the key is the same one looked up.
     */
    fun isSuggestedConnectionRemoved(legacyUserId: String): Boolean {
        return getRemovedSuggestedConnectionCacheKey(
            getProductIdentifier(),
            legacyUserId
        )?.let { cacheKey ->
            if (removeSuggestedConnectionCacheMap.containsKey(cacheKey)) {
                removeSuggestedConnectionCacheMap[cacheKey]!!.removedSuggestions!!
                    .contains(legacyUserId)
            } else {
                false
            }
        } ?: true
    }

    /**
     * Only already cached attendees change; an unknown account id is ignored rather than inserted.
     */
    fun onAccountBlocked(accountId: Int) {
        if (attendeeCache.containsKey(accountId)) {
            val attendee = attendeeCache[accountId]!!.copy(isBlocked = true)
            attendeeCache.add(accountId, attendee)
        }
    }

    fun onAccountUnblocked(accountId: Int) {
        if (attendeeCache.containsKey(accountId)) {
            val attendee = attendeeCache[accountId]!!.copy(isBlocked = false)
            attendeeCache.add(accountId, attendee)
        }
    }

    /**
     * Mirrors acceptConnectRequest but resets the account to NoConnection.
     */
    fun removeConnectRequest(accountId: Int, invitationId: Long) {
        val userId = currentUserManager.legacyUserId ?: return
        connectionTypeCache[accountId] = ConnectionType.NoConnection
        if (legacyInvitationCacheMap.containsKey(userId)) {
            legacyInvitationCacheMap[userId]!!.removeInvitation(invitationId)
        }
    }

    fun removeConnection(accountId: Int) {
        connectionTypeCache[accountId] = ConnectionType.NoConnection
    }

    /**
     * With no key nothing happens. The first use of a key creates its cache, which needs a current
     * guide and a current user, since the non-null assertions throw otherwise. The call then
     * records the id and drops the account's matching interests.
     */
    fun removedSuggestedConnection(accountId: Int, legacyUserId: String) {
        getRemovedSuggestedConnectionCacheKey(
            getProductIdentifier(),
            legacyUserId
        )?.let { cacheKey ->
            if (!removeSuggestedConnectionCacheMap.containsKey(cacheKey)) {
                removeSuggestedConnectionCacheMap[cacheKey] = RemovedSuggestionsCache(
                    context,
                    currentGuideManager.currentGuide!!,
                    GlobalsUtil.CURRENT_USER!!
                )
            }

            removeSuggestedConnectionCacheMap[cacheKey]!!.addToRemovedSuggestions(legacyUserId)
            matchingInterestsCache.remove(accountId)
        }
    }

    /**
     * Every record is overwritten. A connection sets Connected, while a non-connection downgrades
     * only an existing Connected state. Example: account 7 cached as Connected with isConnection
     * false becomes NoConnection, while account 7 cached as RequestSent(5) stays unchanged.
     */
    fun saveAttendees(attendees: List<RemoteAttendee>) {
        attendees.forEach { attendee ->
            attendeeCache[attendee.accountId] = LocalAttendee.fromRemoteAttendee(attendee)
            if (attendee.isConnection) {
                connectionTypeCache[attendee.accountId] = ConnectionType.Connected
            } else if (connectionTypeCache.containsKey(attendee.accountId)
                && connectionTypeCache[attendee.accountId] == ConnectionType.Connected
            ) {
                // If user has been removed as a connection, remove connection from cache if it exists
                connectionTypeCache[attendee.accountId] = ConnectionType.NoConnection
            }
        }
    }

    /**
     * Fills gaps only, keeping existing attendee records; a null list does nothing.
     */
    fun saveConnections(connections: List<RemoteConnectionAttendee>?) {
        connections?.forEach { connection ->
            if (!attendeeCache.containsKey(connection.accountId)) {
                attendeeCache[connection.accountId] = LocalAttendee.fromRemoteConnectionAttendee(connection)
            }
        }
    }

    /**
     * When the current user is the invitee, the stored state is RequestReceived with the message;
     * otherwise it is RequestSent. In both branches the key is the other party's account id.
     */
    fun saveInvitation(invitation: Invitation) {
        val iAmTheInviter = currentUserManager.isCurrentUser(
            invitation.invitee!!.id
        )

        val inviter = if (iAmTheInviter) invitation.inviter else invitation.invitee
        val connectionType = if (iAmTheInviter) {
            ConnectionType.RequestReceived(invitation.id, invitation.message)
        } else {
            ConnectionType.RequestSent(invitation.id)
        }
        connectionTypeCache[inviter!!.id] = connectionType
    }

    /**
     * Rebuilds pending-request state from the full list, returning early with no change when there
     * is no legacy user id.
     */
    fun saveInvitations(invitations: List<Invitation>) {
        val userId = currentUserManager.legacyUserId ?: return

        // The predicate selects only pending-request states, so Connected and NoConnection entries
        // survive while invitations absent from the list disappear.
        connectionTypeCache.clear { it is ConnectionType.RequestReceived || it is ConnectionType.RequestSent }
        for (invitation in invitations) {
            // If GlobalsUtil.CURRENT_USER is null, neither id comparison matches, so the inviter
            // is taken as the other party and every invitation becomes RequestSent.
            val inviter = if (getCurrentAccountId() == invitation.inviter!!.id) {
                invitation.invitee
            } else {
               invitation.inviter
            }

            // Unknown parties get a minimal, unblocked attendee record so the pending request has
            // a record to show with it.
            if (!attendeeCache.containsKey(inviter!!.id)) {
                attendeeCache[inviter.id] = LocalAttendee.fromLegacyAttendee(inviter, isBlocked = false)
            }

            val connectionType = if (invitation.invitee!!.id == getCurrentAccountId()) {
                ConnectionType.RequestReceived(invitation.id, invitation.message)
            } else {
                ConnectionType.RequestSent(invitation.id)
            }

            connectionTypeCache[inviter.id] = connectionType
        }

        if (!legacyInvitationCacheMap.containsKey(userId)) {
            legacyInvitationCacheMap[userId] = InvitationCache(context, userId)
        }
        // Deleting before writing makes the persisted cache mirror this list instead of growing
        // with each call.
        legacyInvitationCacheMap[userId]!!.deleteAll()
        legacyInvitationCacheMap[userId]!!.write(invitations)
    }

    /**
     * Save the requested profile to the cache as a local attendee
     */
    fun saveProfileDetails(profile: RemoteProfile) {
        // The attendee record is always replaced, but the connection type is only set when a
        // current account id exists.
        attendeeCache[profile.accountId] = LocalAttendee.fromRemoteProfile(profile)

        getCurrentAccountId()?.let { currentAccountId ->
            val connectionType = if (profile.invitation != null) {
                // An invitation takes priority over a connection, and isInviteSent against the
                // current account decides between sent and received.
                if (profile.invitation.isInviteSent(currentAccountId)) {
                    ConnectionType.RequestSent(profile.invitation.id)
                } else {
                    ConnectionType.RequestReceived(profile.invitation.id, profile.invitation.message)
                }
            } else if (profile.connection != null) {
                ConnectionType.Connected
            } else {
                ConnectionType.NoConnection
            }

            connectionTypeCache[profile.accountId] = connectionType
        }
    }

    /**
     * Attendee records are added only when missing, while matching interests are overwritten on
     * every call.
     */
    fun saveSuggestedConnections(suggestedConnections: List<SuggestedConnection>?) {
        suggestedConnections?.forEach { suggestedConnection ->
            if (!attendeeCache.containsKey(suggestedConnection.user.id)) {
                attendeeCache[suggestedConnection.user.id] = LocalAttendee.fromLegacyAttendee(suggestedConnection.user, false)
            }

            matchingInterestsCache[suggestedConnection.user.id] = LocalMatchingInterests(suggestedConnection.matchingInterests)
        }
    }

    private fun getCurrentAccountId(): Int? {
        // Reads the global current user rather than currentUserManager.
        return  GlobalsUtil.CURRENT_USER?.id
    }

    private fun getProductIdentifier(): String? = currentGuideManager.currentGuide?.productIdentifier

    private fun getRemovedSuggestedConnectionCacheKey(
        productIdentifier: String?,
        legacyUserId: String?
    ): ProductIdentifierUserIdKey? {
        // Null when either part is missing, which callers above treat as having no
        // removed-suggestion cache.
        return if (productIdentifier != null && legacyUserId != null) {
            ProductIdentifierUserIdKey(
                productIdentifier = productIdentifier,
                legacyUserId = legacyUserId
            )
        } else {
            null
        }
    }

    /**
     * Being a data class, it compares by value, so equal identifier pairs hit the same map entry.
     */
    data class ProductIdentifierUserIdKey(val productIdentifier: String, val legacyUserId: String)
}
