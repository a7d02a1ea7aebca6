/*
 * Hosts the inflated schedule header and exposes its week-day header and month label. It can also
 * paint a background that is the solid picker colour with a fade to transparent along its bottom
 * edge. The gradient drawable is rebuilt from the current colour and height whenever the gradient
 * flag, the theme or the size changes. Each rebuild is followed by refreshBackground, which
 * installs the drawable only while the flag is set.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt

import com.sydato.android.R
import com.sydato.android.databinding.ScheduleHeaderViewBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.themeable.GBFrameLayout
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

import java.util.HashMap

class PickerHeaderView(context: Context, attrs: AttributeSet) : GBFrameLayout(context, attrs), AppThemeThemeable {

    private var showGradient = false

    @ColorInt
    private var pickerBgd = AppThemeUtil.getColor(context, R.color.picker_bgd)
    private lateinit var gradient: LayerDrawable

    private val binding = ScheduleHeaderViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    val weekHeaderView: WeekDayHeaderView
        get() = binding.weekHeaderView.weekHeader

    init {
        // refreshDrawable must run first so that the lateinit gradient is assigned before
        // refreshBackground can read it.
        refreshDrawable()
        refreshBackground()

        val horizontalPaddingPx = DimensionUtil.dpToPx(context, 8f)
        setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0)
    }

    private fun refreshBackground() {
        // With the flag off, the view has no background at all, not merely a transparent one.
        background = if (showGradient) gradient else null
    }

    private fun refreshDrawable() {
        // draw gradient
        val colors = intArrayOf(pickerBgd, Color.TRANSPARENT)
        val offset = DimensionUtil.dpToPx(context, 12f)

        val backgrd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        backgrd.gradientType = GradientDrawable.LINEAR_GRADIENT

        val bgdColor = ColorDrawable(colors[0])
        // The solid layer goes first and the gradient on top. With height 100 and offset 24, the
        // solid fills 0 to 76 and the gradient fills the last 24 pixels, fading from pickerBgd
        // down to transparent.
        gradient = LayerDrawable(arrayOf(bgdColor, backgrd))
        gradient.setLayerInset(0, 0, 0, 0, offset)
        gradient.setLayerInset(1, 0, height - offset, 0, 0)
    }

    fun setMonthLabel(show: Boolean, month: String) {
        // GONE removes the label from layout. Text is written only when shown, so hiding it keeps
        // the previous text.
        binding.monthLabel.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.monthLabel.text = month
        }
    }

    fun showGradient(show: Boolean) {
        showGradient = show
        refreshDrawable()
        refreshBackground()
    }

    override fun applyTheme(theme: AppTheme) {
        // Throws if the theme is not a HashMap or has no Int under PICKER_BGD.
        pickerBgd = (theme as HashMap<*, *>)[ThemeColor.PICKER_BGD] as Int
        refreshDrawable()
        refreshBackground()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height is 0 during init, so the insets become correct only when the drawable is rebuilt
        // here with the real size.
        refreshDrawable()
        refreshBackground()
    }
}
