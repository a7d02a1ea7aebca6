/*
 * Draws a drag handle whose background tint is a picker background color adjusted through
 * ColorUtil. The color comes first from a resource and later from the active theme, and it is
 * applied as the tint once inflation finishes.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil

class DragHandleView(context: Context, attrs: AttributeSet) :
    View(context, attrs),
    AppThemeThemeable {

    /**
     * Set at construction from the resource color, using percentTo255Scale(10) as a Float for the
     * adjustment amount; applyTheme recomputes it the same way from the theme.
     */
    var pickerBgd: Int = ColorUtil.lightenOrDarkenColorByAmount(
        ContextCompat.getColor(context, R.color.picker_bgd),
        ColorUtil.percentTo255Scale(10) * 1f
    )

    override fun applyTheme(theme: AppTheme) {
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(
            theme[ThemeColor.PICKER_BGD]!!,
            ColorUtil.percentTo255Scale(10) * 1f
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This reads whatever pickerBgd holds at this point, so a theme applied before inflation
        // finishes shows up in the tint.
        backgroundTintList = ColorStateList.valueOf(pickerBgd)
    }

    // Touches are never consumed by the handle itself
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
