/*
 * Recolours an AppCompatTextView's text and background on each theme pass; the three constructors
 * mirror those of View.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A text view that takes its style's text and background colours from the theme.
 */
open class ChameleonGBCompatTextView : AppCompatTextView, AppThemeThemeable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyTheme(theme: AppTheme) {
        // Each colour is applied independently: a missing text colour is skipped while the
        // background step still runs.
        StyleColors.themed(this, theme, android.R.attr.textColor)?.let { setTextColor(it) }
        StyleColors.applyBackground(this, theme)
    }
}
