/*
 * Fills the attendees RecyclerView from lists of AttendeeListItem, which ListAdapter diffs with
 * AttendeeListItemCallback whenever a new list is submitted. Each item supplies its own view type.
 * onCreateViewHolder turns that type into an inflated binding and the matching holder, and
 * onBindViewHolder then casts the item to the subtype that holder expects. The three overrides
 * therefore rely on each item's viewTypeId and the holder built for it agreeing. An unknown type
 * or holder throws IllegalStateException.
 */
package com.sydato.attendees.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.attendees.databinding.ViewAttendeeCompleteProfileBannerBinding
import com.sydato.attendees.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.attendees.databinding.ViewEmptyAttendeesBinding
import com.sydato.attendees.databinding.ViewEmptyConnectionsBinding
import com.sydato.attendees.databinding.ViewSuggestedConnectionBinding
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.view.recyclerview.viewholders.AlphabetSeparatorViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.AttendeeCompleteProfileBannerViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.AttendeeViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.AttendeesHeaderViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.BaseAttendeeListItemViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.EmptyAttendeesViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.EmptyConnectionsViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.InvitationHeaderViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.PagingSpinnerViewHolder
import com.sydato.attendees.view.recyclerview.viewholders.SuggestedConnectionListViewHolder
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

/**
 * RecyclerView adapter for the attendees list
 */
class AttendeesListAdapter : ListAdapter<AttendeeListItem, BaseAttendeeListItemViewHolder>(AttendeeListItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // The item's own viewTypeId is the view type, which RecyclerView later passes to
        // onCreateViewHolder. A null item throws instead of yielding a type.
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    override fun onBindViewHolder(holder: BaseAttendeeListItemViewHolder, position: Int) {
        // RecyclerView calls this for new and recycled holders alike, and the item comes from the
        // list submitted most recently.
        val item = getItem(position)
        // Dispatch is on the holder's class, not on the view type. Each cast assumes the holder
        // was created for this item's type, so an item whose viewTypeId maps to a different holder
        // fails with ClassCastException.
        when (holder) {
            is AttendeeViewHolder -> holder.bind(item as AttendeeListItem.AttendeeItem)
            is SuggestedConnectionListViewHolder -> holder.bind(item as AttendeeListItem.SuggestedConnectionPairListItem)
            is AttendeeCompleteProfileBannerViewHolder -> holder.bind(item as AttendeeListItem.CompleteProfileBanner)
            is AttendeesHeaderViewHolder -> holder.bind(item as AttendeeListItem.AttendeesHeader)
            is InvitationHeaderViewHolder -> holder.bind(item as AttendeeListItem.InvitationsHeader)
            is PagingSpinnerViewHolder -> holder.bind(item as AttendeeListItem.PagingSpinner)
            is AlphabetSeparatorViewHolder -> holder.bind(item as AttendeeListItem.AlphabetSeparator)
            is EmptyAttendeesViewHolder -> holder.bind(item as AttendeeListItem.EmptyAttendees)
            is EmptyConnectionsViewHolder -> holder.bind(item as AttendeeListItem.EmptyConnections)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttendeeListItemViewHolder {
        // Every branch inflates with the parent's LayoutInflater. Any view type not listed here
        // reaches the else branch and throws when RecyclerView first needs a row of that type.
        return when (viewType) {
            // The attendee and received connect request types share the wrapper layout and
            // AttendeeViewHolder, so either type is bound as an AttendeeItem.
            AttendeeListItem.VIEW_TYPE_ID_ATTENDEE, AttendeeListItem.VIEW_TYPE_ID_RECEIVED_CONNECT_REQUEST -> {
                // attachToRoot is false because RecyclerView adds the holder's view to the parent
                // itself. The parent is still passed so the layout params of the root are resolved
                // against it.
                val binding = ViewAttendeeItemWrapperBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AttendeeViewHolder(binding)
            }
            // A single row holds the suggested connections, and it is bound from a
            // SuggestedConnectionPairListItem.
            AttendeeListItem.VIEW_TYPE_ID_SUGGESTED_CONNECTIONS -> {
                val binding = ViewSuggestedConnectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SuggestedConnectionListViewHolder(binding)
            }
            AttendeeListItem.VIEW_TYPE_ID_COMPLETE_PROFILE_BANNER -> {
                val binding = ViewAttendeeCompleteProfileBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AttendeeCompleteProfileBannerViewHolder(binding)
            }
            // The invitations header, the attendees header and the alphabet separator all inflate
            // the same row header layout from the ui module. Only the holder class differs, and
            // that class decides which item subtype onBindViewHolder casts to.
            AttendeeListItem.VIEW_TYPE_ID_INVITATIONS_HEADER -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InvitationHeaderViewHolder(binding)
            }
            AttendeeListItem.VIEW_TYPE_ID_ATTENDEES_HEADER -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AttendeesHeaderViewHolder(binding)
            }
            // The paging spinner reuses the ui module's spinner layout, and it is bound from a
            // PagingSpinner item like any other row.
            AttendeeListItem.VIEW_TYPE_ID_PAGING_SPINNER -> {
                val binding = ViewPagingSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PagingSpinnerViewHolder(binding)
            }
            AttendeeListItem.VIEW_TYPE_ID_ALPHABET_SEPARATOR -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AlphabetSeparatorViewHolder(binding)
            }
            // The two empty state types each get their own layout and holder, so the attendees and
            // connections empty views can differ.
            AttendeeListItem.VIEW_TYPE_ID_EMPTY_ATTENDEES -> {
                val binding = ViewEmptyAttendeesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyAttendeesViewHolder(binding)
            }
            AttendeeListItem.VIEW_TYPE_ID_EMPTY_CONNECTIONS -> {
                val binding = ViewEmptyConnectionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyConnectionsViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
