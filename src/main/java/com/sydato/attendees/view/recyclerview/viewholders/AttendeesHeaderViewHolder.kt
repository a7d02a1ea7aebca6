/*
 * Shows the fixed attendees section heading in the shared row-header view.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import com.sydato.attendees.R
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.ui.databinding.ViewComponentRowHeaderBinding

class AttendeesHeaderViewHolder(
    private val binding: ViewComponentRowHeaderBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.AttendeesHeader) {
        // The item carries nothing used here, so the text is always the same string resource.
        binding.root.text = binding.root.context.getString(R.string.ATTENDEES)
    }
}
