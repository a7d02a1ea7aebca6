/*
 * Shows the guest selection rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list with AdhocGuestSelectItemCallback. getItemViewType reads each item's viewTypeId,
 * onCreateViewHolder turns that id into the matching holder and inflated binding, and
 * onBindViewHolder casts the item to the subtype that holder expects. The three must stay in step:
 * a new item subtype needs a constant, a creation branch and, if it has data, a bind branch.
 */
package com.sydato.android.schedule.adhoc.guest_select.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewAdhocGuestSelectAttendeeBinding
import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateBinding
import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateNoMatchesBinding
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocAlphabetSeparatorViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocEmptyViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocNoMatchesViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocPagingSpinnerViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocSelectGuestItemViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.BaseAdhocListItemViewHolder
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class AdHocGuestSelectAdapter : ListAdapter<AdhocGuestSelectItem, BaseAdhocListItemViewHolder>(AdhocGuestSelectItemCallback) {

    /**
     * A null item at this position throws here rather than going on to an unknown view type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewTypeId ?:
            throw IllegalStateException("Item at position $position is null")
    }

    override fun onBindViewHolder(
        holder: BaseAdhocListItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        // The casts hold because onCreateViewHolder built this holder from the view type of an
        // item of the same subtype; a holder paired with the wrong subtype would throw
        // ClassCastException.
        when (holder) {
            is AdhocSelectGuestItemViewHolder -> holder.bind(item as AdhocGuestSelectItem.AttendeeItem)
            is AdhocAlphabetSeparatorViewHolder -> holder.bind(item as AdhocGuestSelectItem.AlphabetSeparator)
            is AdhocNoMatchesViewHolder -> holder.bind(item as AdhocGuestSelectItem.Empty_NoMatches)
            is AdhocEmptyViewHolder,
            is AdhocPagingSpinnerViewHolder -> {
                // these holders have no data to bind
            }
            else -> {
                // A holder class with no branch above throws here rather than being left unbound.
                throw IllegalStateException("Unknown view holder $holder")
            }
        }
    }

    /**
     * Each branch inflates its binding with attachToParent false, since RecyclerView adds the row
     * view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdhocListItemViewHolder {
        return when (viewType) {
            // For example, an AttendeeItem reports view type 0, lands here and gets an attendee
            // holder, which onBindViewHolder then fills from that item.
            AdhocGuestSelectItem.VIEW_TYPE_ID_ATTENDEE -> {
                AdhocSelectGuestItemViewHolder(
                    ViewAdhocGuestSelectAttendeeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            AdhocGuestSelectItem.VIEW_TYPE_ID_PAGING_SPINNER -> {
                AdhocPagingSpinnerViewHolder(
                    ViewPagingSpinnerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            AdhocGuestSelectItem.VIEW_TYPE_ID_ALPHABET_SEPARATOR -> {
                AdhocAlphabetSeparatorViewHolder(
                    ViewComponentRowHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            AdhocGuestSelectItem.VIEW_TYPE_ID_EMPTY -> {
                AdhocEmptyViewHolder(
                    ViewAdhocGuestSelectEmptyStateBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            AdhocGuestSelectItem.VIEW_TYPE_ID_EMPTY_NO_MATCHES -> {
                AdhocNoMatchesViewHolder(
                    ViewAdhocGuestSelectEmptyStateNoMatchesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // Any id outside the five constants throws, such as a new subtype whose constant
                // has no branch here.
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }
}
