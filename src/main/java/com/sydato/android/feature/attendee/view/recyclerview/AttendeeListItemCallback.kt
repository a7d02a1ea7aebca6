/*
 * Tells DiffUtil which attendee list rows are the same entry and whether a row's shown data
 * changed, so ListAdapter rebinds or moves only the rows that differ. Attendee rows match by
 * account id and letter separators by letter. Every other kind matches by view type id alone, so
 * one row of each such kind counts as the same item across lists.
 */
package com.sydato.android.feature.attendee.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem

object AttendeeListItemCallback : DiffUtil.ItemCallback<AttendeeListItem>() {

    override fun areContentsTheSame(
        oldItem: AttendeeListItem,
        newItem: AttendeeListItem
    ): Boolean {
        if (oldItem is AttendeeListItem.AttendeeItem
            && newItem is AttendeeListItem.AttendeeItem
            && oldItem.viewTypeId == newItem.viewTypeId
        ) {
            // Same account, so the row is rebound only when the attendee data, connection type or
            // connect-request loading state differs.
            return oldItem.attendee == newItem.attendee &&
                oldItem.connectionType == newItem.connectionType &&
                oldItem.connectRequestLoadingState == newItem.connectRequestLoadingState
        } else if (oldItem is AttendeeListItem.SuggestedConnectionPairListItem
            && newItem is AttendeeListItem.SuggestedConnectionPairListItem
        ) {
            // Reporting a change every time makes a matched pair row rebind on each diff, so its
            // nested suggestions are reloaded from the new item.
            return false
        } else if (oldItem is AttendeeListItem.AlphabetSeparator
            && newItem is AttendeeListItem.AlphabetSeparator
        ) {
            return oldItem.letter == newItem.letter
        }
        // Other kinds compare no fields, so a matching view type means nothing shown has changed.
        return oldItem.viewTypeId == newItem.viewTypeId
    }

    override fun areItemsTheSame(
        oldItem: AttendeeListItem,
        newItem: AttendeeListItem
    ): Boolean {
        if (oldItem is AttendeeListItem.AttendeeItem
            && newItem is AttendeeListItem.AttendeeItem
            && oldItem.viewTypeId == newItem.viewTypeId
        ) {
            return oldItem.attendee.accountId == newItem.attendee.accountId
        } else if (oldItem is AttendeeListItem.AlphabetSeparator
            && newItem is AttendeeListItem.AlphabetSeparator
        ) {
            return oldItem.letter == newItem.letter
        }
        // An AttendeeItem whose view type id changed, for example from 0 to 2, lands here and
        // gives false, so it is treated as a removal and an insert rather than a rebind.
        return oldItem.viewTypeId == newItem.viewTypeId
    }

}
