/*
 * Recolours a relative layout from the theme: applyTheme looks up the chameleon style's background
 * through StyleColors and, when a theme slot matches, replaces the inflated background with that
 * colour.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet

import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A GBRelativeLayout that takes its style's background from the theme.
 */
open class ChameleonGBRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GBRelativeLayout(context, attrs, defStyleAttr), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
