/*
 * Recolours an AppCompatEditText when the theme is applied; its three constructors mirror the View
 * ones so it works both in code and in layouts.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * An edit text that takes its style's text and hint colours from the theme.
 */
open class ChameleonGBCompatEditText : AppCompatEditText, AppThemeThemeable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyTheme(theme: AppTheme) {
        // themed can yield null, and then the matching setter is skipped, so a theme without that
        // colour leaves the current one untouched.
        StyleColors.themed(this, theme, android.R.attr.textColor)?.let { setTextColor(it) }
        StyleColors.themed(this, theme, android.R.attr.textColorHint)?.let { setHintTextColor(it) }
    }
}
