/*
 * Recolours a ComponentButton's six style colours, normal and selected fill, border and text,
 * whenever the theme is applied; it has only the two- and three-argument constructors, so it needs
 * an AttributeSet.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import com.sydato.ui.R
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

/**
 * A ComponentButton that takes its style's fill, text and border colours from the theme.
 */
open class ChameleonGBComponentButton : ComponentButton, AppThemeThemeable {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun applyTheme(theme: AppTheme) {
        // Each attribute is read and set on its own, and a null from themed skips just that
        // setter, so a theme giving button_color but not button_color_selected changes only the
        // unselected fill.
        StyleColors.themed(this, theme, R.attr.button_color)?.let { setColor(it) }
        StyleColors.themed(this, theme, R.attr.button_color_selected)?.let { setColorSelected(it) }
        StyleColors.themed(this, theme, R.attr.button_border_color)?.let { setBorderColor(it) }
        StyleColors.themed(this, theme, R.attr.button_border_color_selected)?.let { setBorderColorSelected(it) }
        StyleColors.themed(this, theme, R.attr.button_text_color)?.let { setTextColor(it) }
        StyleColors.themed(this, theme, R.attr.button_text_color_selected)?.let { setTextColorSelected(it) }
    }
}
