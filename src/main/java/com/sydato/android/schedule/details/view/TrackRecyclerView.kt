/*
 * A horizontal RecyclerView of track chips, built at construction with its adapter and spacing
 * decoration already attached. update() decides visibility from the list size.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R.dimen
import com.sydato.android.schedule.details.adapter.TrackMultiViewAdapter
import com.sydato.android.schedule.details.vm.SessionTrackUIState
import com.sydato.ui.ui.recyclerview.MarginItemDecoration

/**
 * Horizontal list of session tracks, shown only when there is more than one track.
 */
internal class TrackRecyclerView(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Item spacing and the outer side padding come from separate dimensions and are passed to
        // MarginItemDecoration as horizontal margins.
        val horizontalSpacing = resources.getDimensionPixelSize(dimen.base_h_padding_medium)
        val adapterSidePadding = resources.getDimensionPixelSize(dimen.base_h_padding)
        adapter = TrackMultiViewAdapter()
        addItemDecoration(MarginItemDecoration(horizontalSpacing, adapterSidePadding, MarginItemDecoration.Orientation.HORIZONTAL))
    }

    /**
     * For zero or one track, the view hides without submitting the list, so the adapter keeps its
     * earlier items. Exactly one track is the case TrackSingleView shows instead.
     */
    fun update(coloredTracks: List<SessionTrackUIState>) {
        if(coloredTracks.size > 1){
            (adapter as TrackMultiViewAdapter).submitList(coloredTracks)
            visibility = View.VISIBLE
        } else{
            visibility = View.GONE
        }
    }

}
