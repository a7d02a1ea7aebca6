/*
 * Lets theme code recolour a frame layout after inflation: applyTheme hands the view to
 * StyleColors, which finds the background its chameleon style names and paints the theme's colour
 * for it.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet

import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A GBFrameLayout that takes its style's background from the theme.
 */
open class ChameleonGBFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GBFrameLayout(context, attrs, defStyleAttr), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
