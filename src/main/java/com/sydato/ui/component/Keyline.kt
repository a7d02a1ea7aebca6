/*
 * A plain View whose background is the row keyline colour. It starts from the resources and is
 * replaced by the space-theme colour when applyTheme runs.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

/**
 * A separator line in the row keyline colour.
 */
open class Keyline(context: Context, attrs: AttributeSet?) : View(context, attrs), AppThemeThemeable {

    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_keyline))
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(theme[ThemeColor.ROW_KEYLINE])
    }
}
