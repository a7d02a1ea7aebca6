/*
 * Recolours a progress bar's spinner from the theme: applyTheme reads the indeterminateTint its
 * chameleon style names, swaps it for the theme slot's colour and installs that as the tint.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A progress bar that takes its style's indeterminate tint from the theme.
 */
open class ChameleonGBProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.themed(this, theme, android.R.attr.indeterminateTint)?.let {
            // One colour is used for every state, so the spinner looks the same whether it is
            // enabled or not.
            indeterminateTintList = StyleColors.tint(it)
        }
    }
}
