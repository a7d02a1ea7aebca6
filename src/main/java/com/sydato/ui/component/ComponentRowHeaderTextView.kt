/*
 * Sets the list-header colours from app resources at construction. applyTheme replaces them with
 * the matching space-theme colours, and the applyChameleonTheme walk calls it for
 * AppThemeThemeable views.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

/**
 * The header above a group of list rows, in the list header colours.
 */
open class ComponentRowHeaderTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), AppThemeThemeable {

    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.list_header_bgd))
        setTextColor(AppThemeUtil.getColor(context, R.color.list_header_text))
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(theme[ThemeColor.LIST_HEADER_BGD])
        setTextColor(theme[ThemeColor.LIST_HEADER_TEXT])
    }
}
