/*
 * Shows the fixed incoming-requests section heading in the same row-header layout the other
 * headers use; nothing from the item is read.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.R
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class InvitationHeaderViewHolder(
    private val binding: ViewComponentRowHeaderBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.InvitationsHeader) {
        binding.root.text = binding.root.context.getString(R.string.INCOMING_REQUESTS)
    }
}
