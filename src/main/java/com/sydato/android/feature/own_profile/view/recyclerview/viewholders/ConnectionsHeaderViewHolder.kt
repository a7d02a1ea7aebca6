/*
 * Header row above the connections section; bind uses no data from the item and sets the localized
 * CONNECTIONS string.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.R
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class ConnectionsHeaderViewHolder constructor(private val binding: ViewComponentRowHeaderBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.ConnectionsHeader) {
        binding.root.text = binding.root.context.getString(R.string.CONNECTIONS)
    }
}
