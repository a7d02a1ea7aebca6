/*
 * Lets an AppCompatSpinner be recoloured by the theme pass: the three constructors match the View
 * ones, so it can be built in code or from XML, and applyTheme only replaces the background.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * An AppCompatSpinner that takes its style's background from the theme.
 */
open class ChameleonGBAppCompatSpinner : AppCompatSpinner, AppThemeThemeable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
