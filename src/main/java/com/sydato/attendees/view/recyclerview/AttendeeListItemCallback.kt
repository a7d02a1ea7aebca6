/*
 * Tells DiffUtil, through the attendees list adapter, which rows are the same entry and whether
 * their shown data changed. Attendee rows match by account id within one view type, alphabet
 * separators match by letter, and any other two rows match whenever their view types are equal.
 */
package com.sydato.attendees.view.recyclerview

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.sydato.attendees.view.recyclerview.model.AttendeeListItem

/**
 * DiffUtil.ItemCallback implementation for AttendeeListItem
 */
object AttendeeListItemCallback : DiffUtil.ItemCallback<AttendeeListItem>() {

    override fun areItemsTheSame(oldItem: AttendeeListItem, newItem: AttendeeListItem): Boolean {
        return when {
            // The view type check matters because two view types share AttendeeItem: if an
            // attendee's view type changes between lists, this branch is skipped and the else
            // branch compares the unequal types, so DiffUtil treats it as a new row.
            oldItem is AttendeeListItem.AttendeeItem &&
                newItem is AttendeeListItem.AttendeeItem &&
                oldItem.viewTypeId == newItem.viewTypeId -> {
                oldItem.attendee.accountId == newItem.attendee.accountId
            }
            oldItem is AttendeeListItem.AlphabetSeparator &&
                newItem is AttendeeListItem.AlphabetSeparator -> {
                oldItem.letter == newItem.letter
            }

            else -> oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    /**
     * Silences lint's DiffUtilEquals check for the == comparisons below.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: AttendeeListItem,
        newItem: AttendeeListItem
    ): Boolean {
        return when {
            oldItem is AttendeeListItem.AttendeeItem &&
                newItem is AttendeeListItem.AttendeeItem &&
                oldItem.viewTypeId == newItem.viewTypeId -> {
                // Only these three fields decide whether the row is redrawn, so a change to any
                // other AttendeeItem field alone is not shown.
                oldItem.attendee == newItem.attendee &&
                    oldItem.connectionType == newItem.connectionType &&
                    oldItem.connectRequestLoadingState == newItem.connectRequestLoadingState
            }
            oldItem is AttendeeListItem.SuggestedConnectionPairListItem &&
                newItem is AttendeeListItem.SuggestedConnectionPairListItem -> {
                // Returning false makes DiffUtil report a change for a matched pair row every time
                // a list is submitted, so its holder is bound again each time.
                false
            }

            oldItem is AttendeeListItem.AlphabetSeparator &&
                newItem is AttendeeListItem.AlphabetSeparator -> {
                oldItem.letter == newItem.letter
            }

            else -> oldItem.viewTypeId == newItem.viewTypeId
        }
    }
}
