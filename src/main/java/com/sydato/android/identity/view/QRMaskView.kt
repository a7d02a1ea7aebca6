/*
 * A square view with rounded corners whose background is the card background color, lightened or
 * darkened by 4%. The same shift is applied at creation and on every applyTheme call, so a theme
 * change keeps it.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.ColorInt

import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

import java.util.HashMap

class QRMaskView: View, AppThemeThemeable {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * 4dp in pixels; density 3 gives 12px.
     */
    private val cornerRadius: Float = resources.displayMetrics.density * 4

    init {
        outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Clipping to the outline makes the background follow the rounded-rect outline set above.
        clipToOutline = true

        setBackgroundColor(processColor(AppThemeUtil.getColor(context, R.color.card_bgd)))
    }

    @ColorInt
    private fun processColor(@ColorInt color: Int): Int {
        // Shared by init and applyTheme, so both paths apply the same 4% shift.
        return ColorUtil.lightenOrDarkenColorByAmount(color, 0.04f, true)
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(processColor((theme as HashMap<*, *>)[ThemeColor.CARD_BGD] as Int))
    }

    // Keeps the view square by using the width spec for both dimensions
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A width spec of EXACTLY 200px gives a 200 by 200px view, whatever the height spec says.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
