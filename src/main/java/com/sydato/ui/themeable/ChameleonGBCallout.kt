/*
 * A Callout subclass whose applyTheme changes only its background; @JvmOverloads produces the
 * one-, two- and three-argument constructors, so XML inflation can create it.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import com.sydato.ui.component.Callout
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A Callout that takes its style's background from the theme.
 */
open class ChameleonGBCallout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Callout(context, attrs, defStyleAttr), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
