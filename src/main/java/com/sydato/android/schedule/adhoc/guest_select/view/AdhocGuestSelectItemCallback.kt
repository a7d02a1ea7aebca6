/*
 * Tells DiffUtil which old and new rows are the same entry and whether a matched row needs
 * rebinding. Attendees match by accountId and separators by letter, and any other row matches a
 * row of the same view type. DiffUtil asks areContentsTheSame only about pairs matched here.
 */
package com.sydato.android.schedule.adhoc.guest_select.view

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem

object AdhocGuestSelectItemCallback : DiffUtil.ItemCallback<AdhocGuestSelectItem>() {

    override fun areItemsTheSame(
        oldItem: AdhocGuestSelectItem,
        newItem: AdhocGuestSelectItem
    ): Boolean {
        if (oldItem is AdhocGuestSelectItem.AttendeeItem && newItem is AdhocGuestSelectItem.AttendeeItem) {
            return oldItem.attendee.accountId == newItem.attendee.accountId
        } else if (oldItem is AdhocGuestSelectItem.AlphabetSeparator && newItem is AdhocGuestSelectItem.AlphabetSeparator) {
            return oldItem.letter == newItem.letter
        }

        // Two Empty_NoMatches rows with different queries therefore count as one item and are then
        // compared by query below, while rows of different types never match.
        return oldItem.viewTypeId == newItem.viewTypeId
    }

    override fun areContentsTheSame(
        oldItem: AdhocGuestSelectItem,
        newItem: AdhocGuestSelectItem
    ): Boolean {
        return if (oldItem is AdhocGuestSelectItem.AttendeeItem && newItem is AdhocGuestSelectItem.AttendeeItem) {
            // Uses AttendeeItem's own equals, so a change to isSelected, name or company rebinds
            // the row, while new callbacks alone do not.
            oldItem == newItem

        } else if (oldItem is AdhocGuestSelectItem.AlphabetSeparator && newItem is AdhocGuestSelectItem.AlphabetSeparator) {
            oldItem.letter == newItem.letter

        } else if (oldItem is AdhocGuestSelectItem.Empty_NoMatches && newItem is AdhocGuestSelectItem.Empty_NoMatches) {
            oldItem.query == newItem.query

        } else {
            // Only Empty or PagingSpinner pairs of the same type reach here, so this returns true.
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

}
