/*
 * Holder for the empty-connections row; its layout is static, so bind sets nothing and the
 * inflated view is shown as is.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.databinding.ViewEmptyProfileConnectionsBinding

open class EmptyConnectionsViewHolder constructor(private val binding: ViewEmptyProfileConnectionsBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.EmptyConnections) {
    }
}
