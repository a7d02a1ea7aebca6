/*
 * A FrameLayout that, in its constructor, sets a 70%-alpha app background and adds a centred
 * spinner of a fixed size. show and hide only switch visibility. show can also fade the overlay in
 * from fully transparent.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

/**
 * A loading overlay: a spinner centred over a translucent app background that takes the touches
 * meant for the content below while it shows.
 */
open class ComponentProgressIndeterminateOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.app_bgd), OVERLAY_ALPHA))
        isClickable = true
        val spinnerSize = resources.getDimensionPixelSize(R.dimen.progress_spinner_size)
        addView(ComponentProgressIndeterminate(context, null), LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER))
    }

    /** Whether show fades the overlay in; false shows it at once. */
    var animateVisibilityChanges = true

    fun show() {
        visibility = VISIBLE
        if (animateVisibilityChanges) {
            // Alpha is reset to 0 on every show, so the fade starts over even if the overlay was
            // already visible.
            alpha = 0f
            animate().alpha(1f)
        }
    }

    fun hide() {
        // hide takes effect at once, even when animateVisibilityChanges is true.
        visibility = GONE
    }

    private companion object {
        const val OVERLAY_ALPHA = 0.7f
    }
}
