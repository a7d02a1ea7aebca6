/*
 * Wraps an attendee row view and passes it the attendee item's data and callbacks in a single
 * setItem call.
 */
package com.sydato.android.feature.attendee.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem

open class AttendeeViewHolder(
    private val binding: ViewAttendeeItemWrapperBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    /**
     * with(item) lets the arguments read as item fields; because they are positional, their order
     * must match setItem's parameter order.
     */
    fun bind(item: AttendeeListItem.AttendeeItem) = with(item) {
        binding.attendeeItem.setItem(
            attendee,
            isOwnProfile,
            connectionType,
            connectRequestLoadingState,
            onProfileClicked,
            onAddClicked,
            onCancelClicked,
            onChatClicked
        )
    }
}
