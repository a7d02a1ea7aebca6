/*
 * Holder for the empty-search row; its layout is static, so bind sets nothing and the inflated
 * view is shown as is.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.databinding.ViewEmptySearchConnectionsBinding

open class EmptySearchConnectionsViewHolder constructor(private val binding: ViewEmptySearchConnectionsBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    fun bind(item: ConnectedAttendeeListItem.EmptySearch) {
    }
}
