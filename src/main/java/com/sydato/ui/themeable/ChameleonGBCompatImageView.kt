/*
 * Recolours an AppCompatImageView's tint on each theme pass; it can only be created with an
 * AttributeSet, as layout inflation does.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * An image view that takes its style's tint from the theme.
 */
open class ChameleonGBCompatImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        // A null from themed skips the assignment, keeping whatever tint the view already had.
        StyleColors.themed(this, theme, android.R.attr.tint)?.let { imageTintList = StyleColors.tint(it) }
    }
}
