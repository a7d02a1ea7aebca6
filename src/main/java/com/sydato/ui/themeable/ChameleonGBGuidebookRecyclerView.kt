/*
 * Adds theme recolouring to the list view: applyTheme asks StyleColors for the theme colour behind
 * the chameleon style's background and sets it, and otherwise the inflated background stays.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A GuidebookRecyclerView that takes its style's background from the theme.
 */
open class ChameleonGBGuidebookRecyclerView(context: Context, attrs: AttributeSet?) :
    GuidebookRecyclerView(context, attrs), AppThemeThemeable {

    override fun applyTheme(theme: AppTheme) {
        StyleColors.applyBackground(this, theme)
    }
}
