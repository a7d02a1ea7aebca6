/*
 * A vertical LinearLayout that builds its own rounded, bordered background in its constructor.
 * Because this runs after the superclass constructor, it replaces any background given through
 * attrs.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil

/**
 * A box that sets its content apart: callout background with a one-dp callout border and rounded
 * corners, children stacked vertically.
 */
open class Callout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        background = GradientDrawable().apply {
            setColor(AppThemeUtil.getColor(context, R.color.callout_bgd))
            // The border width is the display density truncated to an int. Density 2.0 and density
            // 2.75 both give 2 px, and the width is never below 1 px.
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1),
                AppThemeUtil.getColor(context, R.color.callout_border))
            cornerRadius = resources.getDimension(R.dimen.popup_corner_radius)
        }
    }
}
