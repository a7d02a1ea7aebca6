/*
 * Shows the own-profile connection list in a RecyclerView and diffs each submitted list with
 * ConnectionListItemCallback. Each row's viewTypeId drives every step: getItemViewType reports it,
 * onCreateViewHolder maps it to a holder class and layout, and onBindViewHolder casts the item
 * according to that holder's class. These two mappings have to agree, so a new row kind needs both
 * a view type branch and a bind branch.
 */
package com.sydato.android.feature.own_profile.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewOwnProfileConnectionBinding
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.BaseConnectionListItemViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.ConnectedAttendeeItemViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.ConnectionsHeaderViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.EmptyConnectionsViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.EmptySearchConnectionsViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.InvitationHeaderViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.InvitationItemViewHolder
import com.sydato.android.feature.own_profile.view.recyclerview.viewholders.PagingSpinnerViewHolder
import com.sydato.attendees.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.attendees.databinding.ViewEmptyProfileConnectionsBinding
import com.sydato.attendees.databinding.ViewEmptySearchConnectionsBinding
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

/**
 * Submitting a new list runs the diff off the main thread, then binds only the rows that changed
 * or were inserted.
 */
class OwnProfileConnectionsAdapter : ListAdapter<ConnectedAttendeeListItem, BaseConnectionListItemViewHolder>(ConnectionListItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // A null item throws at once instead of falling back to some default view type.
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    override fun onBindViewHolder(holder: BaseConnectionListItemViewHolder, position: Int) {
        // The holder was created for this position's view type, so its class tells which item
        // subtype to cast to. If an item reports the viewTypeId of a different holder, the cast
        // fails with ClassCastException.
        val item = getItem(position)
        when (holder) {
            is ConnectedAttendeeItemViewHolder -> holder.bind(item as ConnectedAttendeeListItem.AttendeeItem)
            is InvitationItemViewHolder -> holder.bind(item as ConnectedAttendeeListItem.InvitationItem)
            is InvitationHeaderViewHolder -> holder.bind(item as ConnectedAttendeeListItem.InvitationsHeader)
            is PagingSpinnerViewHolder -> holder.bind(item as ConnectedAttendeeListItem.PagingSpinner)
            is EmptyConnectionsViewHolder -> holder.bind(item as ConnectedAttendeeListItem.EmptyConnections)
            is EmptySearchConnectionsViewHolder -> holder.bind(item as ConnectedAttendeeListItem.EmptySearch)
            is ConnectionsHeaderViewHolder -> holder.bind(item as ConnectedAttendeeListItem.ConnectionsHeader)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConnectionListItemViewHolder {
        // View types are the viewTypeId values reported by the list items
        return when (viewType) {
            // Each branch inflates with attachToRoot false, because RecyclerView attaches the view
            // itself; passing the parent still lets the layout's own layout params apply.
            0 -> {
                ConnectedAttendeeItemViewHolder(
                    binding = ViewOwnProfileConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            1 -> {
                InvitationItemViewHolder(
                    binding = ViewAttendeeItemWrapperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            // Types 2 and 6 inflate the same row header layout. Only the holder class differs, and
            // that class sets the header text during bind.
            2 -> {
                InvitationHeaderViewHolder(
                    binding = ViewComponentRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            // For example, an item reporting viewTypeId 3 gets a PagingSpinnerViewHolder here and
            // is later cast to PagingSpinner when bound.
            3 -> {
                PagingSpinnerViewHolder(
                    binding = ViewPagingSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            4 -> {
                EmptyConnectionsViewHolder(
                    binding = ViewEmptyProfileConnectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            5 -> {
                EmptySearchConnectionsViewHolder(
                    binding = ViewEmptySearchConnectionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            6 -> {
                ConnectionsHeaderViewHolder(
                    binding = ViewComponentRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                // Reached for any viewTypeId that has no branch above, such as a new row kind
                // added without a matching holder.
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }
}
