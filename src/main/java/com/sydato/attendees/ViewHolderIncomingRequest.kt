/*
 * Wraps the incoming-requests layout in a RecyclerView holder and passes invitation data to it.
 */
package com.sydato.attendees

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.Invitation

class ViewHolderIncomingRequest(parent: ViewGroup)
    : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_incoming_requests, parent, false)) {

    /**
     * The cast requires the inflated layout's root to be an IncomingRequestsView, and all three
     * arguments are passed on unchanged.
     */
    fun configure(invitationList: List<Invitation>?, connectionMethod: String, minIncomingRequest: Int) {
        (itemView as IncomingRequestsView).configure(invitationList, connectionMethod, minIncomingRequest)
    }

}
