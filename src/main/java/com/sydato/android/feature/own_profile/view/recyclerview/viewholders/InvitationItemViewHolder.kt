/*
 * Shows one invitation by passing the item's data to the wrapped attendee item view.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.databinding.ViewAttendeeItemWrapperBinding

open class InvitationItemViewHolder constructor(private val binding: ViewAttendeeItemWrapperBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.InvitationItem) {
        // The attendee, connection type and loading state passed here are the fields the diff
        // callback compares for invitations, so a change in any of them rebinds this row.
        binding.attendeeItem.setItem(
            item.attendee,
            false,
            item.connectionType,
            item.connectRequestLoadingState,
            item.onProfileClicked,
            null,
            null,
            item.onChatClicked
        )
    }
}
