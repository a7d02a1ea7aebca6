/*
 * Connects view styles to the runtime theme for the Chameleon views. themed turns one style
 * attribute into a theme colour, applyBackground and the views' applyTheme methods use it, and
 * tint wraps a colour for tint properties.
 */
package com.sydato.ui.themeable

import android.content.res.ColorStateList
import android.view.View
import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.ui.theme.AppTheme
import java.util.Locale

/**
 * Reads a colour that a view's chameleon style sets (through StyleUtil) and takes it from the
 * theme instead: a colour resource named after a ThemeColor slot (app_bgd_text_main) becomes that
 * slot's colour in the theme.
 */
internal object StyleColors {

    /**
     * The theme's colour for what attr holds in the view's style, or null when the view has no
     * style, the style does not set attr to a slot's colour, or the theme lacks the slot.
     */
    fun themed(view: View, theme: AppTheme, attr: Int): Int? {
        val style = StyleUtil.getChameleonStyle(view)
        // A style of -1 means the view has none, so there is nothing to read.
        if (style == -1) return null
        val values = view.context.obtainStyledAttributes(style, intArrayOf(attr))
        val resId = values.getResourceId(0, 0)
        // The TypedArray must be recycled after use, so the resource id is copied out first.
        values.recycle()
        // 0 means attr is unset or holds a literal rather than a reference; a reference to a
        // drawable or any other non-colour type is skipped as well.
        if (resId == 0 || view.resources.getResourceTypeName(resId) != "color") return null

        // Matches by name: an entry named app_bgd_text_main picks APP_BGD_TEXT_MAIN. This scans
        // the enum in order on every call.
        val slot = ThemeColor.entries.firstOrNull {
            it.name.lowercase(Locale.ROOT) == view.resources.getResourceEntryName(resId)
        } ?: return null
        return if (theme.containsKey(slot)) theme[slot] else null
    }

    /**
     * Gives the view the theme's colour for its style's background.
     */
    fun applyBackground(view: View, theme: AppTheme) {
        themed(view, theme, android.R.attr.background)?.let { view.setBackgroundColor(it) }
    }

    /**
     * Gives a ColorStateList with the same colour for every state.
     */
    fun tint(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
