package com.sydato.android.app.activity.guide.details

import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.LOADING_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.OWNER_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.PENDING_STATUS
import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.toUser
import com.sydato.models.PaginatedResponse
import com.sydato.models.User
import com.sydato.persistence.MeetingInvitation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps guests in display order by id alongside their invitation status, and rebuilds both from
 * the server's invitation list once the request returns.
 */
abstract class AbstractDetailsGuestPresenter(
    private val adapter: DetailsGuestAdapter,
    private val api: MeetingInvitationApi,
    private val model: Model,
) 
    : DetailsGuestItemView.GuestStatusContract {

    protected var owner : User? = null
    /**
     * Insertion order is the order guests are shown in; both maps are keyed by guest id.
     */
    protected val userMap = LinkedHashMap<Int, User>()
    private val statusMap = LinkedHashMap<Int, String>()
    private var isLoading : Boolean = false

    init {
        adapter.contract = this
    }

    /**
     * Runs on both success and failure so the loading flag is always cleared and the list redrawn;
     * a failed or unsuccessful response keeps the locally built maps.
     */
    val callback: Callback<PaginatedResponse<MeetingInvitation>> = object: Callback<PaginatedResponse<MeetingInvitation>> {
        override fun onResponse(call: Call<PaginatedResponse<MeetingInvitation>>, response: Response<PaginatedResponse<MeetingInvitation>>) {
            if (response.isSuccessful) {
                val invitations = response.body()?.results
                model.saveInvitations(invitations)
                newMapRetainOrder(invitations)
            }
            isLoading = false
            setItems()
        }

        override fun onFailure(call: Call<PaginatedResponse<MeetingInvitation>>, t: Throwable) {
            isLoading = false
            setItems()
        }
    }

    abstract fun setItems()

    /**
     * The request is only enqueued here, so its callback runs after the local lists below have
     * been merged into the maps and can rebuild over them.
     */
    fun init(meetingId: Int?, owner: User?, invitationList: List<MeetingInvitation>?, guestList: List<User>?) {
        this.owner = owner
        getNewInvites(meetingId)
        addToMap(invitationList, guestList)
        // Runs after addToMap so invitation users and statuses win; guests without an invitation
        // fall back to "Pending".
        addToMapIfAbsent(guestList)
        setItems()
    }

    private fun getNewInvites(meetingId: Int?) {
        meetingId?.let {
            api.getMeetingInvitations(meetingId).enqueue(callback)
            // Set only when a request was actually enqueued; with a null meetingId statuses are
            // shown at once.
            isLoading = true
        }
    }


    /**
     * Add the users from guestList to userMap if they are not already present in it.
     *
     *
     * Also add the user to the status map, with a "Pending" value, if they were not previously present.
     *
     * @param guestList the additional list of Users to consider adding to userMap
     */
    private fun addToMapIfAbsent(guestList: List<User>?) {

        guestList?.forEach {
            if (!userMap.containsKey(it.id)) {
                userMap[it.id] = it
                statusMap[it.id] = "Pending"
            }
        }

    }

    /**
     * Add the user and status of each invitation to both maps. If guestList
     * is not empty, the users of invitations whose guest is not in guestList
     * are removed from the user map instead.
     *
     * @param invitationList  list of invitations
     * @param guestList       list of users
     */
    private fun addToMap(invitationList: List<MeetingInvitation>?, guestList: List<User>?) {
        val userIdList = guestList?.map { it.id }
        invitationList?.forEach { invitation ->
            if (userIdList.isNullOrEmpty() || userIdList.contains(invitation.guestId)) {
                userMap[invitation.guestId] = invitation.toUser()
                statusMap[invitation.guestId] = invitation.status
            } else {
                userMap.remove(invitation.guestId)
            }
        }
    }


    /**
     * Use the results of a MeetingInvitation request to completely rebuild the data structure containing User status and ordering. An important
     * side effect of this method is that it is updating pre-existing values in-place, it is not creating entirely new objects and then replacing
     * any existing ones.
     *
     * @param invitationList the latest/newest meetings invitations returned by the meetingInvitationsApi
     */
    private fun newMapRetainOrder(invitationList: List<MeetingInvitation>?) {
        // A null list leaves both maps untouched; an empty list removes every known user.
        if (invitationList != null) {
            statusMap.clear()

            var matchingInvite: MeetingInvitation? = null

            val invites = mutableMapOf<Int, MeetingInvitation>()
            invitationList.forEach { invitation ->
                invites[invitation.guestId] = invitation
            }

            //first deal with users we currently know about
            val userKeys = userMap.keys.iterator()
            while (userKeys.hasNext()) {
                val userKey = userKeys.next()
                // Known users keep their position in userMap because replacing a value in a
                // LinkedHashMap does not move the key.
                if (invites.containsKey(userKey)) {
                    matchingInvite = invites[userKey]

                    userMap[userKey] = matchingInvite!!.toUser()
                    statusMap[userKey] = matchingInvite.status

                    invites.remove(userKey)
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the keys.
                    userKeys.remove()
                }
            }

            //then deal with users we haven't previously known about
            for ((key, value) in invites) {
                userMap[key] = value.toUser()
                statusMap[key] = value.status
            }

        }
    }


    protected fun addOwner(users: MutableList<User>) {
        owner?.let { users.add(it) }
    }

    protected fun setItemsToAdapter(users: List<User>) {
        adapter.setAllItems(users)
        adapter.notifyDataSetChanged()
    }

    fun updateInvitation(invitation: MeetingInvitation?) {
        if (invitation != null) {
            statusMap[invitation.guestId] = invitation.status
            setItems()
        }
    }

    override fun getInvitationStatus(guestId: Int): MeetingStatusImageView.MeetingStatus {

        // The owner check comes before the loading check, so the owner row never shows a loading
        // state.
        if (owner?.id == guestId) {
            return OWNER_STATUS
        } else if (isLoading) {
            return LOADING_STATUS
        }

        // A missing or unknown status falls back to pending
        val status = try {
            // Both a guest with no entry in statusMap and a status string that matches no
            // MeetingStatus end in PENDING_STATUS through the caught exception.
            MeetingStatusImageView.MeetingStatus.values().find {
                it.status == statusMap[guestId]!!
            }!!
        } catch (e: NullPointerException) {
            PENDING_STATUS
        }

        return status
    }

    interface Model {
        fun saveInvitations(invitations: List<MeetingInvitation>?)
    }

}
