/*
 * Recolours a plain LinearLayout from the theme: each applyTheme call looks up the chameleon
 * style's background through StyleColors and sets it as a solid colour only when a theme slot
 * matches.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A LinearLayout that takes its style's background from the theme.
 */
open class ChameleonGBLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
