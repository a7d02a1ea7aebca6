/*
 * Binds the placeholder shown when the attendee list is empty and wires its button to the item's
 * make-public callback.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import androidx.core.view.isGone
import com.sydato.attendees.databinding.ViewEmptyAttendeesBinding
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem

open class EmptyAttendeesViewHolder(
    private val binding: ViewEmptyAttendeesBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.EmptyAttendees) {
        // The placeholder is hidden once the item reports the profile as public.
        binding.emptyAttendeesView.isGone = item.isPublic
        binding.emptyAttendeesView.button.setOnClickListener { item.onMakePublicClicked() }
    }
}
