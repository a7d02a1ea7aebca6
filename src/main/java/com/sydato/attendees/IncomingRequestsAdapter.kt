/*
 * Lists the inviters of the current user's pending invitations as a collapsible list. dataset
 * keeps every inviter row, and refresh rebuilds the visible items from it. The first
 * minIncomingRequest rows are shown, then a view-all or view-less toggle when more exist, or a
 * single no-requests row when there are none. Clicking the toggle flips shouldShowAllRequests and
 * calls refresh again.
 */
package com.sydato.attendees

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.Invitation
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil

// View types: 2 = no requests, 3 = incoming requests, 4 = view all, 5 = view less, 7 = user
class IncomingRequestsAdapter(
    invitationList: List<Invitation>?,
    context: Context,
    connectionMethod: String,
    private val minIncomingRequest: Int,
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback
) : AttendeesBaseAdapter(context, null, false, connectionMethod) {

    enum class IncomingRequestViewAction {
        VIEW_ALL, VIEW_LESS
    }

    /**
     * Starts collapsed.
     */
    private var shouldShowAllRequests: Boolean = false
    private val adjustRequestClickListener = View.OnClickListener {
        shouldShowAllRequests = !shouldShowAllRequests
        refresh()
    }

    init {
        // Only invitations whose invitee equals the current user are kept, stored by inviter; a
        // null list or no logged-in user leaves dataset empty.
        invitationList?.forEach { invitation ->
            if (GlobalsUtil.CURRENT_USER != null && GlobalsUtil.CURRENT_USER == invitation.invitee) {
                dataset.add(AttendeeAdapterItem(invitation.inviter, AttendeeAdapterItem.ATTENDEE))
            }
        }
        // Runs in init so the items exist before the first bind.
        refresh()
    }

    private fun configureAttendeeViewHolder(viewHolder: RecyclerView.ViewHolder?, user: User, position: Int) {
        val animate = false
        val onItemClickListener = View.OnClickListener {
            onUserClickedCallback.onUserClicked(
                user
            )
        }
        (viewHolder as ViewHolderUser).configure(itemActionListener, onItemClickListener, user, shouldShowRowKeyline(position), animate, null)
    }

    /**
     * True only above the limit; e.g. with min 2, two requests show no toggle, three do.
     */
    private fun isExpandable() = dataset.size > minIncomingRequest

    override fun getHeaderId(position: Int): Long {
        return if (getItemViewType(position) == AttendeeAdapterItem.INCOMING_REQUESTS) {
            0L
        } else {
            super.getHeaderId(position)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_ALL -> {
                (viewHolder as ViewHolderAdjustIncomingRequest).configure(IncomingRequestViewAction.VIEW_ALL, adjustRequestClickListener)
            }
            AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_LESS -> {
                (viewHolder as ViewHolderAdjustIncomingRequest).configure(IncomingRequestViewAction.VIEW_LESS, adjustRequestClickListener)
            }
            AttendeeAdapterItem.ATTENDEE -> {
                // The inviter stored for an ATTENDEE row must be a User, or this cast throws.
                configureAttendeeViewHolder(viewHolder, items[position].`object` as User, position)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AttendeeAdapterItem.NO_INCOMING_REQUESTS) {
            ViewHolderNoIncomingRequest(viewGroup)
        } else if (viewType == AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_ALL
            || viewType == AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_LESS
        ) {
            ViewHolderAdjustIncomingRequest(viewGroup)
        } else {
            super.onCreateViewHolder(viewGroup, viewType)
        }
    }

    fun refresh() {
        val tempItems = ArrayList<AttendeeAdapterItem<*>>()
        var itemCounter = 0
        for (item in dataset) {
            // With min 2 and five inviters, collapsed mode copies the first two and expanded mode
            // copies all five; nulls in dataset throw.
            if (shouldShowAllRequests || itemCounter < this.minIncomingRequest) {
                tempItems.add(item!!)
                itemCounter++
            }
        }
        if (isExpandable()) {
            if (shouldShowAllRequests) {
                tempItems.add(AttendeeAdapterItem<Any>(null, AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_LESS))
            } else {
                tempItems.add(AttendeeAdapterItem<Any>(null, AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_ALL))
            }
        }
        // Reached only when no inviter rows and no toggle were added.
        if (tempItems.isEmpty()) {
            tempItems.add(AttendeeAdapterItem<Any>(null, AttendeeAdapterItem.NO_INCOMING_REQUESTS))
        }
        setItems(tempItems)
        // The item list is replaced outright, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Hides the keyline on the last inviter row; e.g. min 2, five inviters collapsed gives two
     * users plus the toggle, so position 1 has none.
     */
    override fun shouldShowRowKeyline(position: Int): Boolean {
        return if (isExpandable()) {
            position != items.size - 2
        } else {
            position != items.size - 1
        }
    }
}
