/*
 * A badge button that shows a notification count and hides itself when there is none. Init sets
 * default colours from resources, and applyTheme later replaces them with the matching app theme
 * colours.
 */
package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class NotificationBadgeView(context: Context, attrs: AttributeSet): ComponentButton(context, attrs), AppThemeThemeable {

    init {
        setColors(
            AppThemeUtil.getColor(context, R.color.highlight_bgd),
            resources.getColor(R.color.white),
            resources.getColor(R.color.badge_text)
        )

        borderWidth = 2

        textSize = 10f
        gravity = Gravity.CENTER
        refresh()
    }

    /**
     * The argument order matches the init call, with NAVBAR_BGD taking the place of the white
     * resource colour.
     */
    override fun applyTheme(theme: AppTheme) {
        setColors(
            theme[ThemeColor.HIGHLIGHT_BGD],
            theme[ThemeColor.NAVBAR_BGD],
            theme[ThemeColor.BADGE_TEXT]
        )
    }

    /**
     * A count of zero or below hides the badge. A count of 9 or more shows "9+", so 12 gives "9+"
     * and 3 gives "3".
     */
    fun update(count: Int) {
        visibility = if (count > 0) View.VISIBLE else View.GONE
        text = if (count >= 9) "9+" else count.toString()
    }
}
