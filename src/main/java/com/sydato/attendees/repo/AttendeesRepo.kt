/*
 * Repository behind the attendee screens. Each suspend call runs a remote request on the IO
 * dispatcher. Some calls then write the successful result into the local data source, and others
 * hand it to a handler or helper object. Three local caches (attendees, matching interests,
 * connection types) expose StateFlows, and the getters combine them into StateFlows shared in the
 * caller's scope while subscribed. Fetch methods therefore return account ids or cache-backed
 * flows rather than the raw response, so a page's data must be saved before a caller resolves its
 * ids.
 */
package com.sydato.attendees.repo

import okhttp3.ResponseBody

import app.flow.combine2
import app.flow.combine3

import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.data.LocalMatchingInterests
import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.models.BlocklistUser
import com.sydato.models.Connection
import com.sydato.models.Interest
import com.sydato.models.Invitation
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Singleton scope gives every injector the same instance and so the same cache references below.
 */
@Singleton
class AttendeesRepo @Inject constructor(
    internal val remoteDataSource: AttendeesRemoteDataSource,
    internal val localDataSource: AttendeesLocalDataSource,
    internal val blocklistRepository: BlocklistRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager
) {
    /**
     * Read once at construction; each cache's stateFlow is the source for the combining getters,
     * so any cache update re-emits every flow built from it.
     */
    private val matchingInterests = localDataSource.matchingInterestsCache
    private val attendees = localDataSource.attendeeCache
    private val connectionTypes = localDataSource.connectionTypeCache

    /**
     * Returns the other party of the invitation: the inviter when the invitee is the current user,
     * otherwise the invitee. For example, inviter 5 and invitee 7, where 7 is the current user,
     * yields attendee 5. A null invitee, or a null chosen side, throws a NullPointerException.
     */
    @JvmName("getInvitationAttendee")
    internal fun Invitation.getInvitationAttendee(): Attendee {
        return (if (currentUserManager.isCurrentUser(invitee!!.id)) {
            inviter
        } else {
            invitee
        })!!
    }

    /**
     * Rebuilds the suggestion list whenever any of the three caches emits. The combiner keeps the
     * given id order, and upstream collection stops when the result has no subscribers.
     */
    internal fun getSuggestedConnections(orderedAccountIds: List<Int>, scope: CoroutineScope) = combine3(
        scope,
        SharingStarted.WhileSubscribed(),
        attendees.stateFlow,
        matchingInterests.stateFlow,
        connectionTypes.stateFlow,
        SuggestedConnectionsCombiner(orderedAccountIds)::invoke
    )

    /**
     * Only a successful accept reaches handleConnectRequestAccepted with the connection and all
     * ids, so a failure leaves the local state untouched.
     */
    suspend fun acceptConnectRequest(accountId: Int,
                                     legacyUserId: String,
                                     invitationId: Long,
                                     connectionMethod: String): NetworkResult<Connection> =
        withContext(ioDispatcher) {
            remoteDataSource.acceptConnectRequest(invitationId, connectionMethod).onSuccess {
                handleConnectRequestAccepted(it, accountId, invitationId, legacyUserId, connectionMethod)
            }
        }

    /**
     * The block is applied locally only after the server accepts it.
     */
    suspend fun blockUser(accountId: Int): NetworkResult<BlocklistUser> = withContext(ioDispatcher) {
        remoteDataSource.blockUser(accountId).onSuccess { blocklistUser ->
            handleUserBlocked(blocklistUser, accountId)
        }
    }

    /**
     * The cancel handler runs only for a successful response and receives its body with both ids.
     */
    suspend fun cancelConnectRequest(accountId: Int, invitationId: Long): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        withContext(ioDispatcher) {
            remoteDataSource.cancelConnectRequest(invitationId).onSuccess {
                handleConnectRequestCancelled(it, accountId, invitationId)
            }
        }
    }

    /**
     * The decline handler runs only for a successful response.
     */
    suspend fun declineConnectRequest(accountId: Int, invitationId: Long): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        remoteDataSource.declineConnectRequest(invitationId).onSuccess {
            handleConnectRequestDeclined(it, accountId, invitationId)
        }
    }

    /**
     * The attendees are saved before they are reduced to ids, so getAttendees can resolve those
     * ids from the cache. Null results give an empty id list. For example, results with ids 3 and
     * 8 and next "c2" become cursor "c2" with ids [3, 8].
     */
    suspend fun fetchAttendees(
        query: String?,
        interests: List<Interest>?,
        pageCursor: String?
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        remoteDataSource.getAttendees(query, interests, pageCursor).onSuccess {
            localDataSource.saveAttendees(it.results)
        }.map {
            PagedAccountIds(
                pageCursor = it.next,
                accountIds = it.results?.map { attendee -> attendee.accountId } ?: emptyList()
            )
        }
    }

    /**
     * Here saving happens inside map, and results is used without a null fallback.
     */
    suspend fun fetchConnections(
        searchQuery: String? = null,
        interests: List<Interest>? = null,
        pageCursor: String? = null
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        remoteDataSource.getConnections(searchQuery, interests, pageCursor).map {
            localDataSource.saveConnections(it.results)
            PagedAccountIds(
                pageCursor = it.next,
                accountIds = it.results.map { attendee -> attendee.accountId }
            )
        }
    }

    /**
     * Returns null when the invitations call fails, because connectRequests is assigned only
     * inside map. With a guide filter, only invitations whose guide id equals it as a string are
     * kept: filter 12 keeps guide "12". The kept invitations are sorted by the other party's first
     * name and all of them are saved. Only those where the current user is the invitee supply
     * inviter ids to the flow.
     */
    suspend fun fetchReceivedConnectRequests(
        currentGuideIdToFilterBy: Long?, scope: CoroutineScope
    ): StateFlow<List<LocalAttendeeWithConnectionType>>? = withContext(ioDispatcher) {
        var connectRequests: StateFlow<List<LocalAttendeeWithConnectionType>>? = null
        remoteDataSource.getInvitations().map { received ->
            received.filter { currentGuideIdToFilterBy == null || it.connectionGuide!!.id == currentGuideIdToFilterBy.toString() }
                .sortedBy { it.getInvitationAttendee().firstName }
                .also { invitations ->
                    localDataSource.saveInvitations(invitations)
                }
                .filter { it.invitee!!.id == currentUserManager.currentUserId }
                .map { it.inviter!!.id }.let {
                    connectRequests = getAttendeesWithConnectionType(it, scope)
                }
        }
        connectRequests
    }

    /**
     * The holder is filled only by saveFetchedSuggestedConnections on success, so a failed request
     * returns null.
     */
    suspend fun fetchSuggestedConnections(
        scope: CoroutineScope
    ): StateFlow<List<LocalSuggestedConnection>>? = withContext(ioDispatcher) {
        val suggestions = Ref.ObjectRef<StateFlow<List<LocalSuggestedConnection>>?>()
        remoteDataSource.getSuggestedConnections().onSuccess { response ->
            saveFetchedSuggestedConnections(response, suggestions, scope)
        }
        suggestions.element
    }

    /**
     * attendeeWithConnectionType(accountId) builds the combine function for the single attendee.
     */
    fun getAttendeeWithConnectionType(accountId: Int, scope: CoroutineScope) = combine2(
        scope,
        SharingStarted.WhileSubscribed(),
        attendees.stateFlow,
        connectionTypes.stateFlow,
        attendeeWithConnectionType(accountId)
    )

    /**
     * From list of account id fetches attendees from local data source.
     */
    fun getAttendees(orderedAccountIds: List<Int>) = attendees.stateFlow.map { attendeeCache ->
        orderedAccountIds.mapNotNull { attendeeCache[it] }
    }

    /**
     * The combiner orders results by orderedAccountIds and re-runs whenever either cache emits.
     */
    fun getAttendeesWithConnectionType(orderedAccountIds: List<Int>, scope: CoroutineScope) = combine2(
        scope,
        SharingStarted.WhileSubscribed(),
        attendees.stateFlow,
        this.connectionTypes.stateFlow,
        AttendeesWithConnectionTypeCombiner(orderedAccountIds)::invoke
    )

    /**
     * Passes the result through without caching it.
     */
    suspend fun getInterests(): NetworkResult<List<Interest>> = withContext(ioDispatcher) {
        remoteDataSource.getInterests()
    }

    /**
     * The fetched profile is stored locally only on success.
     */
    suspend fun getProfileDetails(userId: Int, productIdentifier: String): NetworkResult<RemoteProfile> = withContext(ioDispatcher) {
        remoteDataSource.getProfileDetails(userId, productIdentifier).onSuccess { profile ->
            localDataSource.saveProfileDetails(profile)
        }
    }

    /**
     * The server removal uses connectionId, while the local removal uses accountId, so both must
     * refer to the same connection.
     */
    suspend fun removeConnection(connectionId: Long, accountId: Int): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        remoteDataSource.removeConnection(connectionId).onSuccess {
            localDataSource.removeConnection(accountId)
        }
    }

    /**
     * Not suspending and not switched to ioDispatcher: it runs on the caller's thread.
     */
    fun removeSuggestedConnection(accountId: Int, legacyUserId: String) = localDataSource.removedSuggestedConnection(accountId, legacyUserId)

    /**
     * No local state changes after reporting.
     */
    suspend fun reportUser(userId: Int): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        remoteDataSource.reportUser(userId)
    }

    /**
     * A new tracker bound to this repo and the connection method is created for each successful
     * invitation and then invoked with it.
     */
    suspend fun sendConnectRequest(legacyUserId: String, connectionMethod: String, message: String? = null): NetworkResult<Invitation> = withContext(ioDispatcher) {
        remoteDataSource.sendInvitation(legacyUserId, connectionMethod, message).onSuccess { invitation ->
            ConnectRequestTracker(this@AttendeesRepo, connectionMethod)(invitation)
        }
    }

    /**
     * The server call needs only blockListId, while the local unblock step also receives
     * accountId.
     */
    suspend fun unblockUser(accountId: Int, blockListId: Int): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        remoteDataSource.unblockUser(blockListId).onSuccess {
            UserUnblocker(this@AttendeesRepo, accountId, blockListId)(this)
        }
    }

}
