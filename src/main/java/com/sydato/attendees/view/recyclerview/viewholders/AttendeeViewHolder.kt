/*
 * Binds one attendee row by handing every field and click callback of the item to the wrapped
 * attendee item view, which does the actual drawing.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem

open class AttendeeViewHolder(
    private val binding: ViewAttendeeItemWrapperBinding,
) : BaseAttendeeListItemViewHolder(binding.root) {


    fun bind(item: AttendeeListItem.AttendeeItem) {
        // with(item) makes the right-hand names below read the item's own properties rather than
        // anything on the holder.
        with(item) {
            binding.attendeeItem.setItem(
                attendee = attendee,
                isOwnProfile = isOwnProfile,
                connectionType = connectionType,
                connectRequestLoadingState = connectRequestLoadingState,
                onProfileClicked = onProfileClicked,
                onAddClicked = onAddClicked,
                onCancelClicked = onCancelClicked,
                onChatClicked = onChatClicked,
            )
        }
    }
}
