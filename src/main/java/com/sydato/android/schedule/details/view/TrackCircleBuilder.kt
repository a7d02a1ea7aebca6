package com.sydato.android.schedule.details.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil

/**
 * Size is in pixels and applies to both width and height, which gives a circle.
 */
class TrackCircleBuilder(
    private val context: Context,
    private val color: Int,
    private val size: Int
) {

    /**
     * Creates a track circle drawable from the track icon, only changing its size and colors
     */
    fun build(): LayerDrawable {
        // Get the track icon drawable from resources
        val drawable = ContextCompat.getDrawable(context, R.drawable.track_icon) as LayerDrawable

        // Find the track layer
        val trackLayer = drawable.findDrawableByLayerId(R.id.track) as GradientDrawable

        // Set the size
        trackLayer.setSize(size, size)

        // Compute the fill and stroke colors
        val fillColor = ColorUtil.lightenOrDarkenColorByAmount(color, 0.01f, true)
        // The stroke is lightened more than the fill (0.2 against 0.01), so the outline stays
        // distinct from the body.
        val strokeColor = ColorUtil.lightenOrDarkenColorByAmount(color, 0.2f, true)

        // MULTIPLY tints the layer's existing color rather than replacing it outright.
        trackLayer.setColorFilter(fillColor, PorterDuff.Mode.MULTIPLY)

        // A 0.5dp stroke is converted to pixels, so the border stays the same visual thickness at
        // every screen density.
        trackLayer.setStroke(DimensionUtil.dpToPx(context, 0.5f), strokeColor)

        // The whole layer list is returned, with the track layer changed in place inside it.
        return drawable
    }
}
