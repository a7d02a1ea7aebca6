/*
 * Tells the list differ how to match rows between two submitted connection lists, and when a
 * matched row needs rebinding. Attendee and invitation rows are matched by the attendee's
 * accountId. Every other row kind is matched by viewTypeId alone, so two rows of the same such
 * kind count as the same row.
 */
package com.sydato.android.feature.own_profile.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

object ConnectionListItemCallback : DiffUtil.ItemCallback<ConnectedAttendeeListItem>() {
    override fun areItemsTheSame(oldItem: ConnectedAttendeeListItem, newItem: ConnectedAttendeeListItem): Boolean {
        return if (oldItem is ConnectedAttendeeListItem.AttendeeItem &&
            newItem is ConnectedAttendeeListItem.AttendeeItem &&
            oldItem.viewTypeId == newItem.viewTypeId
        ) {
            // The same accountId keeps the row in place, so a changed name or avatar is applied as
            // an update rather than a remove plus insert.
            oldItem.attendee.accountId == newItem.attendee.accountId
        } else if (oldItem is ConnectedAttendeeListItem.InvitationItem &&
            newItem is ConnectedAttendeeListItem.InvitationItem &&
            oldItem.viewTypeId == newItem.viewTypeId
        ) {
            oldItem.attendee.accountId == newItem.attendee.accountId
        } else {
            // Headers, spinner and empty-state rows fall through here, as does any mixed pair such
            // as an attendee row against an invitation row.
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(oldItem: ConnectedAttendeeListItem, newItem: ConnectedAttendeeListItem): Boolean {
        if (oldItem is ConnectedAttendeeListItem.AttendeeItem &&
            newItem is ConnectedAttendeeListItem.AttendeeItem &&
            oldItem.viewTypeId == newItem.viewTypeId
        ) {
            // Only the attendee data is compared; the click callbacks are not.
            return oldItem.attendee == newItem.attendee
        }

        if (oldItem is ConnectedAttendeeListItem.InvitationItem &&
            newItem is ConnectedAttendeeListItem.InvitationItem &&
            oldItem.viewTypeId == newItem.viewTypeId
        ) {
            if (oldItem.attendee != newItem.attendee ||
                oldItem.connectionType != newItem.connectionType ||
                oldItem.connectRequestLoadingState != newItem.connectRequestLoadingState
            ) {
                return false
            }
        } else if (oldItem.viewTypeId != newItem.viewTypeId) {
            return false
        }

        return true
    }
}
