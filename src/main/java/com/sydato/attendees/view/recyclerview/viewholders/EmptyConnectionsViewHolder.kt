/*
 * Binds the placeholder for an empty connections list; the only per-item work is routing its
 * button to the item's add-connections callback.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.databinding.ViewEmptyConnectionsBinding
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem

open class EmptyConnectionsViewHolder(
    private val binding: ViewEmptyConnectionsBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.EmptyConnections) {
        binding.emptyConnectionsView.button.setOnClickListener { item.onAddConnectionsClicked() }
    }
}
