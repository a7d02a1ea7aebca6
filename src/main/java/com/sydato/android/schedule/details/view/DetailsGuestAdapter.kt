/*
 * Shows the guest list as a ListAdapter diffed by AdhocGuestItemCallback, with two row kinds:
 * guests and section headers. Each item's viewTypeId selects the kind. onCreateViewHolder inflates
 * the binding for type 0 or 1, and onBindViewHolder casts the item to the subtype its holder
 * expects. Every Guest must therefore report type 0 and every Header type 1, or the cast in bind
 * throws.
 */
package com.sydato.android.schedule.details.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewDetailsGuestItemBinding
import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

internal class DetailsGuestAdapter : ListAdapter<AdhocGuestDetailsListItem, BaseGuestListItemViewHolder>(AdhocGuestItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // A null at a valid position is turned into an error that names the position.
        val item = getItem(position) ?: throw IllegalStateException("Item at position $position is null")
        return item.viewTypeId
    }

    override fun onBindViewHolder(holder: BaseGuestListItemViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type was fixed by getItemViewType for this position, so it tells which item
        // subtype to cast to.
        when (holder) {
            is AdhocGuestViewHolder -> holder.bind(item as AdhocGuestDetailsListItem.Guest)
            is AdhocGuestHeaderViewHolder -> holder.bind(item as AdhocGuestDetailsListItem.Header)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGuestListItemViewHolder {
        return when (viewType) {
            // guest row
            0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself, while
                // passing parent still applies the layout params from the XML.
                val binding = ViewDetailsGuestItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AdhocGuestViewHolder(binding)
            }
            // section header
            1 -> {
                val binding = ViewComponentRowHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AdhocGuestHeaderViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
