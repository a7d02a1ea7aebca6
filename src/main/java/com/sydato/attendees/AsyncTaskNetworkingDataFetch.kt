/*
 * Fetches networking data in the background and hands it to a listener: invitations first, then
 * attendees, with each merged against an on-device cache. getInvitations loads or downloads
 * invitations, stamps invitation ids and connection statuses onto their users, and drops
 * invitations from other guides when a guide is given. getAttendees downloads every page of
 * attendees, merges them with the cached ones and rewrites the cache. assignConnectionStatus then
 * copies statuses from the invitation users and connectionList onto attendees with the same
 * legacyUserId. The lists are shared mutable fields, so this call order matters.
 */
package com.sydato.attendees

import android.content.Context
import android.os.AsyncTask
import com.sydato.attendees.cache.AttendeeCache
import com.sydato.attendees.cache.InvitationCache
import com.sydato.attendees.event.EventConnectInvitationUpdated
import com.sydato.attendees.util.ConnectionUserFactory
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.ConnectionGuide
import com.sydato.models.Invitation
import com.sydato.models.PaginatedResponse
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.Util
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Constructing the task already reads the session token, the current user and the attendee cache
 * on the constructing thread; network work starts only when the task is executed.
 */
class AsyncTaskNetworkingDataFetch(private val context: Context,
                                   private val force: Boolean,
                                   guide: Guide?,
                                   private val listener: Listener) :
        AsyncTask<Void?, AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult?, AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult>() {

    /**
     * Receives the result once doInBackground finishes; AsyncTask calls it from onPostExecute on
     * the main thread.
     */
    interface Listener {
        fun onAllNetworkingDataFetched(data: NetworkingDataFetchResult?)
    }

    /**
     * Sentinel for guideId when no guide is passed; getInvitations skips its guide filter when
     * guideId equals it.
     */
    private val NO_GUIDE_VALUE: Long = -1
    /**
     * Freshness window for cached invitations in shouldLoadFromCache, one minute or 60000 ms.
     */
    private val DATA_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)

    private val name: String = "AsyncTaskNetworkingDataFetch"
    /**
     * Empty when there is no guide, which makes getAttendees skip the network and keep only cached
     * attendees that pass the check-in filter.
     */
    private val productIdentifier: String = guide?.productIdentifier ?: ""
    /**
     * Either the guide's id or NO_GUIDE_VALUE as a Long; typed Any and compared as a string
     * against each invitation's connection guide id.
     */
    private val guideId: Any = guide?.guideId ?: NO_GUIDE_VALUE
    private val api: AttendeesApi = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)

    private val currentUser: User? = GlobalsUtil.CURRENT_USER
    private val userId: String? = currentUser?.legacyUserId
    private val attendeeCache: AttendeeCache = AttendeeCache(context, productIdentifier)
    private val invitationCache: InvitationCache = InvitationCache(context, userId)
    private val connectionUserFactory: ConnectionUserFactory = ConnectionUserFactory()
    /**
     * Session token; when null or empty, invitations are not requested from the network.
     */
    private val jwt: String? = BaseSessionState.getInstance().data

    private var attendeeList: List<Attendee> = Collections.emptyList()
    private var connectionList: List<Connection> = Collections.emptyList()
    /**
     * Mutable because the guide filter in getInvitations removes entries through its iterator.
     */
    private var invitationList = mutableListOf<Invitation>()

    private val shouldUpdateInProgress: Boolean
    private val shouldUpdateAtStartWithCache: Boolean

    /**
     * Reads the attendee cache at construction; getAttendees reads it again before fetching.
     */
    init {
        attendeeList = loadAttendeesFromCache()
        shouldUpdateInProgress = attendeeList.isNullOrEmpty()
        shouldUpdateAtStartWithCache = !shouldUpdateInProgress
    }

    /*
     * A connection status is present if the user is involved in an implicit or explicit (via invitation) connection.
     * If attendee is the same user as the invitation object, map the connection status of that user to the attendee.
     */
    private fun assignConnectionStatus() {

        // Without a current user no invitation party can be matched, so attendees are returned
        // unchanged.
        if (currentUser == null) {
            return
        }


        // A list of unique attendees that are involved in connections and their associated connection status
        val connectionUserMap = mutableMapOf<String, Attendee>()
        // Later connections with the same legacyUserId overwrite earlier entries in the map.
        connectionList.forEach { connection ->
            if (connectionUserFactory.getConnectionUser(connection) != null) {
                val connectionUser = connectionUserFactory.getConnectionUser(connection)
                if (connectionUser != null) {
                    connectionUserMap[connectionUser.legacyUserId] = connectionUser
                }
            }
        }

        // Add the other party of invitations that involve the current user
        invitationList.forEach { invitation ->
            if (GlobalsUtil.CURRENT_USER == invitation.inviter || GlobalsUtil.CURRENT_USER == invitation.invitee) {
                // Only the other party is added (the inviter of a received invitation, the invitee
                // of a sent one), and it replaces any entry from a connection. This relies on
                // getInvitations having already set its status and invitationId.
                val otherUser = if (GlobalsUtil.CURRENT_USER == invitation.invitee) invitation.inviter!! else invitation.invitee!!
                connectionUserMap[otherUser.legacyUserId] = otherUser
            }
        }

        // Go through the attendee list and copy the connection data of attendees found in the map
        attendeeList.forEach { attendee ->
            if (connectionUserMap.containsKey(attendee.legacyUserId)) {
                // Only these four connection fields are copied; the attendee object stays in the
                // list and is changed in place.
                val cachedAttendee = connectionUserMap[attendee.legacyUserId]!!
                attendee.connectionStatus = cachedAttendee.connectionStatus
                attendee.connectionGuideName = cachedAttendee.connectionGuideName
                attendee.connectionId = cachedAttendee.connectionId
                attendee.invitationId = cachedAttendee.invitationId
            }
        }
    }

    // Caching

    private fun cacheAttendees(attendees: List<Attendee>?, lastTimeChecked: Long) {
        // A null or empty list leaves the old cache and its last-checked time untouched, so a
        // fetch that returns nothing does not wipe stored attendees.
        if (!attendees.isNullOrEmpty()) {
            // could replace only changed attendees and delete removed attendees
            attendeeCache.deleteAll()
            attendeeCache.write(attendees!!)
            // The next getAttendees call sends this time, converted to seconds, with its request.
            attendeeCache.updateLastTimeChecked(lastTimeChecked)
        }
    }

    private fun cacheInvitations(invitationList: List<Invitation>?) {
        if (invitationList != null && invitationList.isNotEmpty()) {
            // could replace only changed invitations and delete removed invitations
            val deletedAll = invitationCache.deleteAll(true)
            // New invitations are written only if clearing succeeded, but the last-checked time
            // below is updated either way.
            if (deletedAll) {
                invitationCache.write(invitationList)
            }
            invitationCache.updateLastTimeChecked()
        }
    }

    private fun constructResultObject(attendeeList: List<Attendee>,
                                      connectionList: List<Connection>,
                                      invitationList: List<Invitation>): NetworkingDataFetchResult {
        // Acts on the attendeeList field rather than the parameter; doInBackground passes the
        // fields, so both refer to the same list.
        assignConnectionStatus()
        val result = NetworkingDataFetchResult()
        result.attendees = attendeeList
        result.connections = connectionList
        result.invitations = invitationList
        return result
    }

    private fun getAttendees() {
        // Re-reads the cache rather than reusing the list loaded in init.
        attendeeList = loadAttendeesFromCache()

        if (shouldRequestNewData(attendeeList.isEmpty())) {
            try {
                // Captured before any page is requested and stored by cacheAttendees as the new
                // last-checked time.
                val lastApiCheck = System.currentTimeMillis()
                val attendeesFromNetwork: MutableList<Attendee> = mutableListOf()
                if (productIdentifier.isNotEmpty()) {
                    // A null or non-paginated body throws, and is then handled the same way as a
                    // network failure.
                    var attendeeResponse = api.legacy_getAttendees(productIdentifier, Util.millisToSeconds(attendeeCache.lastTimeChecked)).execute().body() as? PaginatedResponse
                            ?: throw IOException("attendees request failed")
                    while (attendeeResponse?.results != null) {
                        val results = attendeeResponse.results
                        attendeesFromNetwork.addAll(results)
                        // An IOException or an error response on any page jumps to the catch
                        // below. Pages already fetched are dropped, and the cached list and its
                        // timestamp stay as they were.
                        if (attendeeResponse.next == null) break
                        // Follows the next link until a page has none; each page's results are
                        // appended in order.
                        attendeeResponse = api.legacy_getMoreAttendees(attendeeResponse.next).execute().body() as PaginatedResponse?
                                ?: throw IOException("attendees request failed")
                    }
                }
                // With no guide, attendeesFromNetwork is empty and this only filters the cached
                // list.
                attendeeList = joinAttendeesListsFilteringIsCheckedIn(attendeeList, attendeesFromNetwork)
                cacheAttendees(attendeeList, lastApiCheck)
            } catch (e: IOException) {
                // offline: keep the cached attendees
            }
        }
    }

    private fun getInvitations() {
        // Cached invitations are used only if they were checked less than DATA_UPDATE_INTERVAL_MS
        // ago; otherwise the list keeps its current contents, which are empty on this task's
        // single run.
        if (shouldLoadFromCache(invitationCache.lastTimeChecked)) {
            invitationList = loadInvitationsFromCache()
        }

        // shouldRequestNewData always returns true, so this downloads whenever a session token
        // exists, even right after fresh cached invitations were loaded.
        if (shouldRequestNewDataIfLoggedIn(invitationList.isEmpty())) {
            var invitationsFromNetwork: MutableList<Invitation>? = null
            try {
                // An IOException leaves invitationsFromNetwork null, which selects the cache
                // fallback below.
                invitationsFromNetwork = (api.getInvitations().execute().body() as List<Invitation>?)?.toMutableList()
            } catch (e: IOException) {
            }
            if (invitationsFromNetwork != null) {
                try {
                    invitationList = invitationsFromNetwork
                    cacheInvitations(invitationList)
                    // Subscribers are notified only after a successful download, and before the
                    // guide filter below runs.
                    EventBus.getDefault().post(EventConnectInvitationUpdated())
                } catch (cce: ClassCastException) {
                    CrashLogger.logException(cce)
                }
            } else {
                // This fallback reads the cache regardless of its age.
                invitationList = loadInvitationsFromCache() // Invitations failed to download so read in from cache
            }
        }

        // invitations have to be mapped into attendee objects
        for (invitation in invitationList) {
            // Both parties get the invitation id, but only the party other than the current user
            // gets a status: INBOUND when the current user was invited, OUTBOUND when the current
            // user sent the invitation.
            if (invitation.invitee != null && invitation.inviter != null) {
                invitation.invitee!!.invitationId = invitation.id
                invitation.inviter!!.invitationId = invitation.id

                if (invitation.invitee == GlobalsUtil.CURRENT_USER) {
                    invitation.inviter!!.connectionStatus = Attendee.ConnectionStatus.INBOUND
                } else if (invitation.inviter == GlobalsUtil.CURRENT_USER) {
                    invitation.invitee!!.connectionStatus = Attendee.ConnectionStatus.OUTBOUND
                }
            }
        }

        // if viewing a specific guide, remove connections not in that guide context
        if (guideId != NO_GUIDE_VALUE && invitationList.isNotEmpty()) {
            // Invitations with no connection guide, or with a guide id that differs from guideId
            // as a string, are removed; for example, guideId 42L keeps only guide id "42". The
            // cache already holds the unfiltered list.
            val iterator = invitationList.iterator()
            while (iterator.hasNext()) {
                val connectionGuide: ConnectionGuide? = iterator.next().connectionGuide
                if (connectionGuide?.id != guideId.toString()) {
                    iterator.remove()
                }
            }
        }
    }

    private fun joinAttendeesListsFilteringIsCheckedIn(attendees: List<Attendee>?,
                                                       newAttendees: List<Attendee>?): List<Attendee> {
        // A null new list gives an empty result rather than the old list; getAttendees always
        // passes a non-null list.
        if (newAttendees == null) {
            return Collections.emptyList()
        }
        if (attendees == null) {
            return newAttendees
        }
        // New entries go first so that the duplicate filter below keeps them over cached entries
        // with the same attendeeId.
        val joinedList: List<Attendee> = newAttendees + attendees

        // Filter out any duplicates. If there are duplicates, prefer the new one
        val idSet: MutableSet<Any?> = HashSet()
        // HashSet.add returns false for an id already seen. For example, new [A'(1)] plus cached
        // [A(1), B(2)] joins to [A', A, B] and filters to [A', B].
        val filteredList = joinedList.filter { idSet.add(it.attendeeId) }

        // Remove any attendees who are not checked in
        val resultList = ArrayList<Attendee>()
        for (attendee in filteredList) {
            // Cached entries pass the same test, so attendees that are no longer checked in, or
            // that have been removed, drop out of the list and the cache.
            if (attendee.isCheckedIn && attendee.removedAt == null) {
                resultList.add(attendee)
            }
        }
        return resultList
    }

    private fun loadAttendeesFromCache(): List<Attendee> {
        return if (attendeeCache.count() > 0) {
            // The !! relies on attendees being non-null whenever count is positive.
            attendeeCache.attendees!!
        } else {
            Collections.emptyList()
        }
    }

    private fun loadInvitationsFromCache(): MutableList<Invitation> {
        return if (invitationCache.count() > 0) {
            invitationCache.invitations!!
        } else {
            mutableListOf()
        }
    }

    private fun shouldLoadFromCache(lastTimeChecked: Long): Boolean {
        // Zero means never checked. Checked 30000 ms ago gives 30000 < 60000, so true; checked
        // 90000 ms ago gives false.
        return lastTimeChecked != 0L && System.currentTimeMillis() - lastTimeChecked < DATA_UPDATE_INTERVAL_MS
    }


    private fun shouldRequestNewData(isListNullOrEmpty: Boolean): Boolean {
        // always request fresh data
        return true
    }

    private fun shouldRequestNewDataIfLoggedIn(isListNullOrEmpty: Boolean): Boolean {
        return !jwt.isNullOrEmpty() && shouldRequestNewData(isListNullOrEmpty)
    }

    override fun doInBackground(vararg params: Void?): NetworkingDataFetchResult {
        // Names the worker thread that runs this task.
        Thread.currentThread().name = name
        // Invitations come first because getInvitations sets the statuses that
        // assignConnectionStatus later copies onto attendees.
        getInvitations()
        getAttendees()

        // sort the list of attendees
        UserUtil.sortUserList(attendeeList)
        // assignConnectionStatus runs inside constructResultObject, after sorting, on the same
        // attendeeList that goes into the result.
        return constructResultObject(attendeeList, connectionList, invitationList)
    }

    override fun onPostExecute(networkingDataFetchResult: NetworkingDataFetchResult) {
        super.onPostExecute(networkingDataFetchResult)
        // Runs on the main thread, so the listener receives the result there.
        listener.onAllNetworkingDataFetched(networkingDataFetchResult)
    }

    /**
     * An inner class, so each result keeps a reference to the task that built it; its lists
     * default to empty.
     */
    inner class NetworkingDataFetchResult {
        var attendees: List<Attendee> = Collections.emptyList()
        var connections: List<Connection> = Collections.emptyList()
        var invitations: List<Invitation> = Collections.emptyList()
    }

}
