/*
 * Shows a lone session track as a row with its title and a 16 dp coloured circle, and forwards row
 * clicks to the track's onClicked(). update() binds and shows the row only for a single-track list
 * and hides it otherwise.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sydato.android.databinding.ViewTrackDetailsBinding
import com.sydato.android.schedule.details.vm.SessionTrackUIState
import com.sydato.ui.themeable.GBFrameLayout
import com.sydato.util.DimensionUtil

internal class TrackSingleView(context: Context, attrs: AttributeSet): GBFrameLayout(context, attrs) {

    private val binding = ViewTrackDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is assigned only by update() with exactly one track. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var track: SessionTrackUIState

    /**
     * Any exception from parsing the hex value yields white.
     */
    private fun getColor(track: SessionTrackUIState): Int {
        return try {
            Color.parseColor(track.colorHexValue)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    fun update(coloredTracks: List<SessionTrackUIState>) {
        if(coloredTracks.size == 1){
            track = coloredTracks.first()
            binding.name.text = track.title
            binding.icon.setImageDrawable(TrackCircleBuilder(context, getColor(track), DimensionUtil.dpToPx(context, 16f)).build())
            // The listener reads the property at click time, so it calls the most recently bound
            // track.
            binding.root.setOnClickListener {
                track.onClicked()
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

}
