/*
 * Adds one optional "incoming requests" row to an attendee list adapter and binds it.
 * addIncomingRequests stores the invitation list, then appends the row to the shared dataset when
 * the rules in shouldShowRequests allow. Binding passes that stored list, the connection method
 * and getMinIncomingRequests to the row's view holder. updateUser patches matching invitees inside
 * the same list so later binds show the new data.
 */
package com.sydato.attendees

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.Attendee
import com.sydato.models.Invitation
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil

abstract class AttendeesWithIncomingRequestsAdapter(
    context: Context?,
    onItemClickListener: View.OnClickListener?,
    showAlphabetHeaders: Boolean,
    connectionMethod: String?
) : AttendeesBaseAdapter(context, onItemClickListener, showAlphabetHeaders, connectionMethod) {

    private var invitationList: List<Invitation>? = null

    // View type 3 is the incoming requests row
    private fun createIncomingRequestsItem(): AttendeeAdapterItem<Int> {
        return AttendeeAdapterItem(0, AttendeeAdapterItem.INCOMING_REQUESTS)
    }

    private fun shouldShowRequests(
        incomingRequestsEnabled: Boolean,
        hasIncomingRequest: Boolean,
        shouldShowRowIfEmpty: Boolean
    ): Boolean {
        // The row needs a logged-in user and the feature enabled, and then either permission to
        // show when empty or at least one invitation for the current user; e.g. enabled,
        // showIfEmpty false, no matching invite gives false.
        return BaseSessionState.getInstance().isUserLoggedIn && incomingRequestsEnabled && (shouldShowRowIfEmpty || hasIncomingRequest)
    }

    protected fun addIncomingRequests(
        invitationList: List<Invitation>?,
        incomingRequestsEnabled: Boolean,
        shouldShowRowIfEmpty: Boolean
    ) {
        // Stored even when no row is added, because updateUser still patches this list.
        this.invitationList = invitationList

        // A null list counts as no request; invitees are compared to the current user with equals.
        val hasIncomingRequest =
            invitationList?.any { invite ->
                invite.invitee == GlobalsUtil.CURRENT_USER
            } ?: false

        if (shouldShowRequests(incomingRequestsEnabled, hasIncomingRequest, shouldShowRowIfEmpty)) {
            // The row is appended after whatever dataset already holds, so the call order decides
            // where it sits.
            dataset.add(createIncomingRequestsItem())
        }
    }

    override fun getHeaderId(position: Int) =
        if (getItemViewType(position) == AttendeeAdapterItem.INCOMING_REQUESTS) 0L
        else super.getHeaderId(position)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder receives the full stored list, unfiltered.
        if (getItemViewType(position) == AttendeeAdapterItem.INCOMING_REQUESTS) {
            (viewHolder as ViewHolderIncomingRequest).configure(
                invitationList,
                connectionMethod,
                getMinIncomingRequests()
            )
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AttendeeAdapterItem.INCOMING_REQUESTS -> ViewHolderIncomingRequest(
                viewGroup
            )
            else -> super.onCreateViewHolder(viewGroup, viewType)
        }
    }

    override fun updateUser(user: Attendee?) {
        super.updateUser(user)

        if (user != null) {
            invitationList?.forEach { invitation ->
                if (user.legacyUserId == invitation.invitee!!.legacyUserId) {
                    invitation.invitee = user
                }
            }
        }
    }

    /**
     * Subclasses can override this threshold, which is handed to the row's holder.
     */
    open fun getMinIncomingRequests() = 2
}
