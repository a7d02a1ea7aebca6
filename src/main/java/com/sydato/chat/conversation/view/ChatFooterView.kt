/*
 * Fills a plain view with the footer background color, with alpha stripped so it is always opaque.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.chat.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.stripAlpha

class ChatFooterView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), AppThemeThemeable {

    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.footer_bgd).stripAlpha())
    }

    /**
     * Unlike the init block, this reads the color directly from the passed theme. The value is
     * cast to Number, so an entry that is not a number throws ClassCastException.
     */
    override fun applyTheme(theme: AppTheme) {
        val color = (theme[ThemeColor.FOOTER_BGD] as Number).toInt()
        setBackgroundColor(color.stripAlpha())
    }
}
