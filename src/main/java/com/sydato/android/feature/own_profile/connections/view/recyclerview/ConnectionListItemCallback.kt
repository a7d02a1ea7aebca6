/*
 * Tells ListAdapter's diff how two connection list items relate. Attendee rows and invitation rows
 * are matched by account id within the same row kind and view type. Every other item kind is
 * matched by its view type alone.
 */
package com.sydato.android.feature.own_profile.connections.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.feature.own_profile.connections.model.ConnectedAttendeeListItem

object ConnectionListItemCallback : DiffUtil.ItemCallback<ConnectedAttendeeListItem>() {
    override fun areItemsTheSame(
        oldItem: ConnectedAttendeeListItem,
        newItem: ConnectedAttendeeListItem,
    ): Boolean {
        return when {
            oldItem is ConnectedAttendeeListItem.AttendeeItem &&
                newItem is ConnectedAttendeeListItem.AttendeeItem &&
                oldItem.viewTypeId == newItem.viewTypeId -> {
                oldItem.attendee.accountId == newItem.attendee.accountId
            }

            oldItem is ConnectedAttendeeListItem.InvitationItem &&
                newItem is ConnectedAttendeeListItem.InvitationItem &&
                oldItem.viewTypeId == newItem.viewTypeId -> {
                oldItem.attendee.accountId == newItem.attendee.accountId
            }

            else -> {
                // Headers, spinners and empty states are treated as one item per view type, so two
                // items of the same type always count as the same item rather than a removal plus
                // an insertion.
                oldItem.viewTypeId == newItem.viewTypeId
            }
        }
    }

    override fun areContentsTheSame(
        oldItem: ConnectedAttendeeListItem,
        newItem: ConnectedAttendeeListItem,
    ): Boolean {
        return when {
            oldItem is ConnectedAttendeeListItem.AttendeeItem &&
                newItem is ConnectedAttendeeListItem.AttendeeItem &&
                oldItem.viewTypeId == newItem.viewTypeId -> oldItem.attendee == newItem.attendee

            // Besides the attendee, an invitation also compares its connection type and request
            // loading state, so a change in loading state alone still rebinds the row.
            oldItem is ConnectedAttendeeListItem.InvitationItem &&
                newItem is ConnectedAttendeeListItem.InvitationItem &&
                oldItem.viewTypeId == newItem.viewTypeId ->
                    oldItem.attendee == newItem.attendee &&
                    oldItem.connectionType == newItem.connectionType &&
                    oldItem.connectRequestLoadingState == newItem.connectRequestLoadingState

            else -> oldItem.viewTypeId == newItem.viewTypeId
        }
    }
}
