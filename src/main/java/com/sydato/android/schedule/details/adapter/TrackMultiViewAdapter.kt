/*
 * A ListAdapter that inflates one track view per item and binds that track's UI state to it.
 * TrackCallback decides which items changed when a new list is submitted, so only those rows are
 * rebound.
 */
package com.sydato.android.schedule.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewSessionTrackBinding
import com.sydato.android.schedule.details.vm.SessionTrackUIState

/** The chips of a session's tracks, in a row; a tap runs the track's own action. */
internal class TrackMultiViewAdapter : ListAdapter<SessionTrackUIState, TrackMultiViewAdapter.ViewHolder>(TrackCallback) {

    class ViewHolder(val binding: ViewSessionTrackBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewSessionTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = getItem(position)
        holder.binding.sessionTrackView.update(track)
        /**
         * The listener is set again on every bind, so a recycled row runs the action of the track
         * it now shows.
         */
        holder.binding.root.setOnClickListener { track.onClicked() }
    }
}
