/*
 * Wraps a ViewPagingSpinnerBinding root as a connection-list view holder, and its bind accepts a
 * PagingSpinner item but sets nothing on it.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class PagingSpinnerViewHolder(private val binding: ViewPagingSpinnerBinding) : BaseConnectionListItemViewHolder(binding.root) {
    fun bind(item: ConnectedAttendeeListItem.PagingSpinner) {

    }
}
