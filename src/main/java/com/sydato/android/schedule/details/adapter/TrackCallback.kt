/*
 * Lets a RecyclerView diff match track rows by id and decide whether a matched row needs
 * rebinding.
 */
package com.sydato.android.schedule.details.adapter

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.details.vm.SessionTrackUIState

object TrackCallback : DiffUtil.ItemCallback<SessionTrackUIState>() {
    override fun areItemsTheSame(
        oldItem: SessionTrackUIState,
        newItem: SessionTrackUIState
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SessionTrackUIState,
        newItem: SessionTrackUIState
    ): Boolean {
        // Only title and colour hex value are compared, so a change in any other field does not
        // rebind the row.
        return oldItem.title == newItem.title && oldItem
            .colorHexValue == newItem.colorHexValue
    }
}
