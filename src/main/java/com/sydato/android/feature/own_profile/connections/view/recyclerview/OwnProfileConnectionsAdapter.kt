/*
 * Feeds connection list items into a RecyclerView through ListAdapter, which diffs each submitted
 * list with ConnectionListItemCallback. Each item's viewTypeId becomes its view type.
 * onCreateViewHolder turns that number into a holder with its own inflated binding, and
 * onBindViewHolder casts the item to the kind that holder expects. The three methods must agree.
 * An item whose viewTypeId selects a holder meant for another item kind fails with a
 * ClassCastException at bind time, and a number outside 0 to 6 fails in onCreateViewHolder.
 */
package com.sydato.android.feature.own_profile.connections.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewAttendeeItemWrapperBinding
import com.sydato.android.databinding.ViewOwnProfileConnectionBinding
import com.sydato.android.feature.own_profile.connections.model.ConnectedAttendeeListItem
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.BaseConnectionListItemViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.ConnectedAttendeeItemViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.ConnectionsHeaderViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.EmptyConnectionsViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.EmptySearchConnectionsViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.InvitationHeaderViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.InvitationItemViewHolder
import com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders.PagingSpinnerViewHolder
import com.sydato.attendees.databinding.ViewEmptyProfileConnectionsBinding
import com.sydato.attendees.databinding.ViewEmptySearchConnectionsBinding
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class OwnProfileConnectionsAdapter : ListAdapter<ConnectedAttendeeListItem, BaseConnectionListItemViewHolder>(
    ConnectionListItemCallback
) {

    /**
     * The number returned here is what onCreateViewHolder receives, so an item kind's viewTypeId
     * decides which holder class it gets.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    /**
     * Dispatch is on the holder's class rather than on the item, and each cast assumes the view
     * type already paired them. The else case can only be hit by a holder class that
     * onCreateViewHolder creates but that has no branch here.
     */
    override fun onBindViewHolder(holder: BaseConnectionListItemViewHolder, position: Int) {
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

    /**
     * Each branch inflates with attachToParent set to false because RecyclerView attaches the item
     * view itself. Passing the parent still lets the layout params from the item layout apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConnectionListItemViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ViewOwnProfileConnectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ConnectedAttendeeItemViewHolder(binding)
            }
            1 -> {
                val binding = ViewAttendeeItemWrapperBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InvitationItemViewHolder(binding)
            }
            // View types 2 and 6 inflate the same row header layout but wrap it in different
            // holders, so the invitations header and the connections header each bind through
            // their own holder.
            2 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InvitationHeaderViewHolder(binding)
            }
            3 -> {
                val binding = ViewPagingSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PagingSpinnerViewHolder(binding)
            }
            4 -> {
                val binding = ViewEmptyProfileConnectionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyConnectionsViewHolder(binding)
            }
            5 -> {
                val binding = ViewEmptySearchConnectionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptySearchConnectionsViewHolder(binding)
            }
            6 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ConnectionsHeaderViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
