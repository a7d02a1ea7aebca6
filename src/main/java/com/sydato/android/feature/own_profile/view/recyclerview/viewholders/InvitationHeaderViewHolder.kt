/*
 * Header row for incoming requests; it uses the same row header layout as the connections header
 * and differs only in setting the INCOMING_REQUESTS string during bind.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.R
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class InvitationHeaderViewHolder constructor(private val binding: ViewComponentRowHeaderBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.InvitationsHeader) {
        binding.root.text = binding.root.context.getString(R.string.INCOMING_REQUESTS)
    }
}
