/*
 * Binds an invitation row by passing the item's attendee, connection type, loading state and click
 * callbacks to the wrapped attendee item view in one call.
 */
package com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.android.feature.own_profile.connections.model.ConnectedAttendeeListItem

open class InvitationItemViewHolder(private val binding: ViewAttendeeItemWrapperBinding) :
    BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.InvitationItem) {
        // Arguments are positional; keep the false and both nulls in their slots.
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
