/*
 * Holds the loading-spinner row of the paged list; bind sets nothing, so the row looks the same
 * every time.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class PagingSpinnerViewHolder(
    private val binding: ViewPagingSpinnerBinding
) : BaseAttendeeListItemViewHolder(binding.root) {


    fun bind(item: AttendeeListItem.PagingSpinner) {
    }
}
