/*
 * A Material card drawn with a thin keyline stroke, with its stroke and background colors taken
 * from app color resources when it is created. Both colors are replaced from the theme map
 * whenever applyTheme runs.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

import java.util.HashMap

class OutlinedCardView: MaterialCardView, AppThemeThemeable {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        strokeColor = AppThemeUtil.getColor(context, R.color.card_keyline)
        // Density is truncated to an int, so the stroke is about 1dp; density 2.625 gives 2px.
        strokeWidth = resources.displayMetrics.density.toInt()

        setCardBackgroundColor(AppThemeUtil.getColor(context, R.color.card_bgd))
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme is read as a map keyed by ThemeColor; any other AppTheme type throws
        // ClassCastException.
        setStrokeColor((theme as HashMap<*, *>)[ThemeColor.CARD_KEYLINE] as Int)
        setCardBackgroundColor((theme as HashMap<*, *>)[ThemeColor.CARD_BGD] as Int)
    }

}
