/*
 * Turns a list of AttendeeListItem rows into RecyclerView views and diffs updates through
 * AttendeeListItemCallback. getItemViewType reports each row's viewTypeId, onCreateViewHolder maps
 * that id to an inflated binding and its view holder, and onBindViewHolder casts the row to the
 * subtype that holder expects before binding. All three methods therefore rely on viewTypeId and
 * the mapping below agreeing. A row whose id maps to a holder of another kind fails with a
 * ClassCastException at bind time.
 */
package com.sydato.android.feature.attendee.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.android.databinding.ViewSuggestedConnectionBinding
import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.AlphabetSeparatorViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.AttendeeCompleteProfileBannerViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.AttendeeViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.AttendeesHeaderViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.BaseAttendeeListItemViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.EmptyAttendeesViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.EmptyConnectionsViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.InvitationHeaderViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.PagingSpinnerViewHolder
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.SuggestedConnectionListViewHolder
import com.sydato.attendees.databinding.ViewAttendeeCompleteProfileBannerBinding
import com.sydato.attendees.databinding.ViewEmptyAttendeesBinding
import com.sydato.attendees.databinding.ViewEmptyConnectionsBinding
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class AttendeesListAdapter :
    ListAdapter<AttendeeListItem, BaseAttendeeListItemViewHolder>(AttendeeListItemCallback) {

    /**
     * The elvis branch turns a null row into an IllegalStateException naming the position, instead
     * of letting a null view type reach RecyclerView.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")

    override fun onBindViewHolder(holder: BaseAttendeeListItemViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder type, which onCreateViewHolder chose from the row's view type
        // id. Each branch's cast throws ClassCastException if the row at this position is not the
        // matching subtype, for example a row with id 0 or 2 that is not an AttendeeItem.
        when (holder) {
            is AttendeeViewHolder -> {
                item as AttendeeListItem.AttendeeItem
                holder.bind(item)
            }
            is SuggestedConnectionListViewHolder -> {
                item as AttendeeListItem.SuggestedConnectionPairListItem
                holder.bind(item)
            }
            is AttendeeCompleteProfileBannerViewHolder -> {
                item as AttendeeListItem.CompleteProfileBanner
                holder.bind(item)
            }
            is AttendeesHeaderViewHolder -> {
                item as AttendeeListItem.AttendeesHeader
                holder.bind(item)
            }
            is InvitationHeaderViewHolder -> {
                item as AttendeeListItem.InvitationsHeader
                holder.bind(item)
            }
            is PagingSpinnerViewHolder -> {
                item as AttendeeListItem.PagingSpinner
                holder.bind(item)
            }
            is AlphabetSeparatorViewHolder -> {
                item as AttendeeListItem.AlphabetSeparator
                holder.bind(item)
            }
            is EmptyAttendeesViewHolder -> {
                item as AttendeeListItem.EmptyAttendees
                holder.bind(item)
            }
            is EmptyConnectionsViewHolder -> {
                item as AttendeeListItem.EmptyConnections
                holder.bind(item)
            }
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    // viewType values are the ids returned by AttendeeListItem.viewTypeId
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttendeeListItemViewHolder {
        // Each branch inflates a fresh binding sized against parent but not attached to it,
        // because RecyclerView attaches the holder's view itself.
        return when (viewType) {
            // Ids 0 and 2 share the attendee wrapper layout and AttendeeViewHolder, so both
            // attendee variants go through the same bind branch. Whatever sets them apart is left
            // to the item.
            0, 2 -> {
                val binding = ViewAttendeeItemWrapperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttendeeViewHolder(binding)
            }
            1 -> {
                val binding = ViewSuggestedConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SuggestedConnectionListViewHolder(binding)
            }
            3 -> {
                val binding = ViewAttendeeCompleteProfileBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttendeeCompleteProfileBannerViewHolder(binding = binding)
            }
            // Ids 4, 5 and 7 inflate the same row header layout. Only the holder class differs,
            // and with it the bind branch taken.
            4 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InvitationHeaderViewHolder(binding)
            }
            5 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttendeesHeaderViewHolder(binding)
            }
            6 -> {
                val binding = ViewPagingSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PagingSpinnerViewHolder(binding)
            }
            7 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlphabetSeparatorViewHolder(binding)
            }
            8 -> {
                val binding = ViewEmptyAttendeesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyAttendeesViewHolder(binding)
            }
            // Any id other than 0 to 9 throws below, so a new view type needs a branch both here
            // and in onBindViewHolder.
            9 -> {
                val binding = ViewEmptyConnectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyConnectionsViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

}
