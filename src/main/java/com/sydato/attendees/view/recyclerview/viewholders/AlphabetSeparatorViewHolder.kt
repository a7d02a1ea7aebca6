/*
 * Shows one letter heading in the alphabetical attendee list by putting the item's letter into the
 * shared row-header view.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class AlphabetSeparatorViewHolder(
    private val binding: ViewComponentRowHeaderBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.AlphabetSeparator) {
        binding.root.text = item.letter
    }
}
