/*
 * Decides for the list adapter's diffing which rows are the same entry and whether their contents
 * changed. Guests match by guest id and then compare their whole details. Headers both match and
 * compare by title. Any other pairing, such as a guest next to a header, falls back to comparing
 * view type ids.
 */
package com.sydato.android.schedule.details.view

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem

internal object AdhocGuestItemCallback : DiffUtil.ItemCallback<AdhocGuestDetailsListItem>() {
    override fun areItemsTheSame(oldItem: AdhocGuestDetailsListItem, newItem: AdhocGuestDetailsListItem): Boolean {
        if (oldItem is AdhocGuestDetailsListItem.Guest && newItem is AdhocGuestDetailsListItem.Guest) {
            // Identity is the guest id alone, so a guest whose name or status changes stays the
            // same row and is only rebound.
            return oldItem.details.adhocGuest.id == newItem.details.adhocGuest.id
        }
        if (oldItem is AdhocGuestDetailsListItem.Header && newItem is AdhocGuestDetailsListItem.Header) {
            return oldItem.title == newItem.title
        }
        // Used for mixed or other pairs; equal viewTypeId values make two such items count as the
        // same row.
        return oldItem.viewTypeId == newItem.viewTypeId
    }

    override fun areContentsTheSame(oldItem: AdhocGuestDetailsListItem, newItem: AdhocGuestDetailsListItem): Boolean {
        if (oldItem is AdhocGuestDetailsListItem.Guest && newItem is AdhocGuestDetailsListItem.Guest) {
            // Same id but unequal details counts as a content change and triggers a rebind of that
            // row.
            return oldItem.details == newItem.details
        }
        if (oldItem is AdhocGuestDetailsListItem.Header && newItem is AdhocGuestDetailsListItem.Header) {
            return oldItem.title == newItem.title
        }
        return oldItem.viewTypeId == newItem.viewTypeId
    }
}
