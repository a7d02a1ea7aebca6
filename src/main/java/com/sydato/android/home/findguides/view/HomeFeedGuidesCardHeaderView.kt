/*
 * Builds a horizontal card header in code from an icon, a title, a weighted spacer and an action
 * button, added in that order so the spacer pushes the button to the end edge. The three visible
 * parts first get colors from color resources at construction, and applyTheme later replaces those
 * same three colors from an AppTheme. Callers must call update to supply the title, icon, click
 * handler and button visibility. Until then the views carry only the sizes, padding, styles and
 * colors set here.
 */
package com.sydato.android.home.findguides.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.LayoutUtil
import com.sydato.util.DimensionUtil

class HomeFeedGuidesCardHeaderView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), AppThemeThemeable {
    private val icon: AppCompatImageView
    private val title: AppCompatTextView
    private val actionButton: AppCompatButton

    init {
        orientation = HORIZONTAL

        // The icon is a fixed square sized by a dimension resource and has weight 0, so the row
        // never stretches it; the bottom margin copies the 8dp top margin.
        icon = AppCompatImageView(context, attrs).also {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.app_home_card_header_icon_size)
            val iconLayoutParams = LayoutParams(iconSize, iconSize)
            iconLayoutParams.apply {
                weight = 0f
                this.topMargin = DimensionUtil.dpToPx(context, 8.toFloat())
                this.bottomMargin = this.topMargin
                val marginStart = context.resources.getDimensionPixelSize(R.dimen.base_h_padding)
                // The end margin uses getDimensionPixelOffset, which truncates, while the start
                // margin uses getDimensionPixelSize, which rounds and returns at least 1 px for a
                // non-zero value.
                val marginEnd = context.resources.getDimensionPixelOffset(R.dimen.base_h_padding_tight)
                LayoutUtil.setMarginStartCompat(this, marginStart)
                LayoutUtil.setMarginEndCompat(this, marginEnd)
            }
            it.layoutParams = iconLayoutParams
            addView(it)
        }

        // Text appearance comes from the theme attribute passed as the default style; weight 0 and
        // wrap width keep the title right after the icon.
        title = AppCompatTextView(context, attrs, R.attr.appHomeCardHeaderTextStyle).also {
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                weight = 0f
            }
            addView(it)
        }

        // The Space is the only child with weight 1, so it absorbs all leftover width and keeps
        // the button at the end edge.
        val space = Space(context, attrs)
        space.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            weight = 1f
        }
        addView(space)

        // The button is fixed at 32dp tall and wraps its text width. Relative padding and the end
        // margin flip sides in right-to-left layouts.
        actionButton = AppCompatButton(context, attrs, R.attr.appHomeCardHeaderViewAllButtonStyle).also {
            val paddingStart = DimensionUtil.dpToPx(context, 8.toFloat())
            val paddingEnd = DimensionUtil.dpToPx(context, 8.toFloat())
            val paddingVertical = DimensionUtil.dpToPx(context, 4.toFloat())
            ViewCompat.setPaddingRelative(
                it,
                paddingStart,
                paddingVertical,
                paddingEnd,
                paddingVertical,
            )
            it.setBackgroundResource(R.drawable.button_flat_bgd_rounded)
            val llp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DimensionUtil.dpToPx(context, 32.toFloat()),
            )
            llp.gravity = Gravity.CENTER_VERTICAL
            llp.weight = 0f
            LayoutUtil.setMarginEndCompat(llp, resources.getDimensionPixelSize(R.dimen.base_h_padding_tight))
            it.layoutParams = llp
            addView(it)
        }

        // These resource colors pair with applyTheme: ROW_TEXT_MAIN goes to the title, and
        // APP_BGD_ICON_PRIMARY both tints the icon and colors the button text.
        title.setTextColor(AppThemeUtil.getColor(context, com.sydato.survey.R.color.row_text_main))
        icon.setColorFilter(AppThemeUtil.getColor(context, com.sydato.survey.R.color.app_bgd_icon_primary), PorterDuff.Mode.SRC_ATOP)
        actionButton.setTextColor(AppThemeUtil.getColor(context, com.sydato.survey.R.color.app_bgd_icon_primary))
    }

    /**
     * Each looked-up theme value must be a non-null Int for these casts to succeed.
     */
    override fun applyTheme(theme: AppTheme) {
        title.setTextColor(theme[ThemeColor.ROW_TEXT_MAIN] as Int)
        icon.setColorFilter(theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Int, PorterDuff.Mode.SRC_ATOP)
        actionButton.setTextColor(theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Int)
    }

    /**
     * A non-empty customLabel takes precedence over titleResId, so null or "" both fall back to
     * the resource. The same choice becomes the button's contentDescription.
     */
    fun update(customLabel: String?, titleResId: Int, iconResId: Int, shouldShowActionButton: Boolean, actionTextResId: Int?, onHeaderClicked: () -> Unit) {
        if (customLabel.isNullOrEmpty()) {
            title.setText(titleResId)
        } else {
            title.text = customLabel
        }

        icon.setImageResource(iconResId)

        // The listener is replaced on every call, so only the latest onHeaderClicked runs. It is
        // attached even when the button is hidden.
        actionButton.setOnClickListener { onHeaderClicked() }
        actionButton.visibility = if (shouldShowActionButton) View.VISIBLE else View.GONE

        if (customLabel.isNullOrEmpty()) {
            actionButton.contentDescription = context.getString(titleResId)
        } else {
            actionButton.contentDescription = customLabel
        }

        // If the button is hidden or no text resource is given, the button keeps its earlier text,
        // from its style or from a previous update.
        if (shouldShowActionButton && actionTextResId != null) {
            actionButton.text = resources.getString(actionTextResId)
        }
    }
}
