/*
 * Builds a horizontal header row in code: icon, then title, then a filler Space. update sets the
 * text and image, and applyTheme colors them.
 */
package com.sydato.android.home.myguides.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.LayoutUtil
import com.sydato.util.DimensionUtil

class MyGuidesHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AppThemeThemeable {

    private val title: AppCompatTextView
    private val icon: AppCompatImageView

    /**
     * Children are added in order, so the icon sits at the start and the title follows it.
     */
    init {
        orientation = HORIZONTAL
        icon = AppCompatImageView(context, null).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER

            val iconSize = context.resources.getDimensionPixelSize(R.dimen.app_home_card_header_icon_size)
            val layoutParams = LayoutParams(iconSize, iconSize)
            // Zero weight keeps the icon at its fixed square size, because only the Space takes
            // leftover width.
            layoutParams.weight = 0f

            // Keeps 8 dp between the icon and the row's top and bottom edges.
            val margin = DimensionUtil.dpToPx(context, 8f)
            layoutParams.bottomMargin = margin
            layoutParams.topMargin = margin

            val rightStart = context.resources.getDimensionPixelSize(R.dimen.base_h_padding)
            val leftStart = context.resources.getDimensionPixelOffset(R.dimen.base_h_padding_tight)

            // The start margin comes from base_h_padding and the end margin from
            // base_h_padding_tight, set through the start/end compat helpers.
            LayoutUtil.setMarginStartCompat(layoutParams, rightStart)
            LayoutUtil.setMarginEndCompat(layoutParams, leftStart)
            this.layoutParams = layoutParams

            addView(this)
        }

        title = AppCompatTextView(context, null, R.attr.appHomeCardHeaderTextStyle).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            layoutParams.weight = 0f
            this.layoutParams = layoutParams

            addView(this)
        }

        // Filler space
        Space(context, null).apply {
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Weight 1 makes the Space absorb the remaining width, which keeps the icon and title
            // packed at the start.
            layoutParams.weight = 1f
            this.layoutParams = layoutParams

            addView(this)
        }
    }

    override fun applyTheme(theme: AppTheme) {
        // These casts throw if the theme returns a non-Int value for either key.
        title.setTextColor(theme[ThemeColor.ROW_TEXT_MAIN] as Int)
        icon.setColorFilter(theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Int)
    }

    fun update(customLabel: String?, titleResId: Int, iconResId: Int) {
        // A null or empty label falls back to the resource. For example, update("", titleRes,
        // iconRes) shows titleRes's string, while update("Saved", titleRes, iconRes) shows Saved.
        if (customLabel.isNullOrEmpty()) {
            title.setText(titleResId)
        } else {
            title.text = customLabel
        }

        icon.setImageResource(iconResId)
    }
}
