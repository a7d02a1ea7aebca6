/*
 * Paints a backdrop that ignores touches. Its bottom strip is the solid picker background colour,
 * and the area above it fades from that colour to transparent going upwards. The layered
 * background is rebuilt from the current colour and height at construction, on each size change
 * and on each theme change, because the layer insets depend on the view's height.
 */
package com.sydato.android.schedule.picker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt

import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

import java.util.HashMap

class PickerGradientView(context: Context, attrs: AttributeSet) : View(context, attrs), AppThemeThemeable
{
    @ColorInt private var pickerBgd = AppThemeUtil.getColor(context, R.color.picker_bgd)

    init
    {
        refresh()
    }

    private fun refresh()
    {
        val colors = intArrayOf(pickerBgd, Color.TRANSPARENT)
        var offset = DimensionUtil.dpToPx(context, 11f)
        val backgrd = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        backgrd.gradientType = GradientDrawable.LINEAR_GRADIENT
        val bgdColor = ColorDrawable(colors[0])
        val layer = LayerDrawable(arrayOf<Drawable>(backgrd, bgdColor))
        // The gradient layer stops offset pixels above the bottom. With height 100 and offset 22,
        // it spans 0 to 78.
        layer.setLayerInset(0, 0, 0, 0, offset)
        // The solid layer fills only the last offset pixels, 78 to 100 in that example, so the two
        // layers meet without overlapping.
        layer.setLayerInset(1, 0, height - offset, 0, 0)
        background = layer
    }

    override fun applyTheme(theme: AppTheme)
    {
        // Throws if the theme is not a HashMap or has no Int under PICKER_BGD.
        pickerBgd = (theme as HashMap<*, *>)[ThemeColor.PICKER_BGD] as Int
        refresh()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height is 0 until the first layout, so the insets are only correct once rebuilt here.
        refresh()
    }
    // Returning false leaves touches unconsumed, so they pass to the views beneath.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
