/*
 * A circular indicator draws an oval filled with the row background color behind an icon that is
 * inset from its edges. It switches between a check icon and a cancel icon, each tinted
 * differently, to show whether someone is attending. applyTheme recolors only the oval, not the
 * icon.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class AttendanceIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs), AppThemeThemeable {
    private val imageView = ImageView(context)
    private val shapeDrawable = ShapeDrawable(ShapeBuilder.oval().build())

    init {
        val imageViewSection = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The density is truncated to whole pixels, e.g. 2.75 becomes 2, so the oval shows as a
        // thin ring around the icon.
        val margin = resources.displayMetrics.density.toInt()
        imageViewSection.setMargins(margin, margin, margin, margin)
        imageView.setLayoutParams(imageViewSection)
        addView(imageView)
        shapeDrawable.paint.color = AppThemeUtil.getColor(context, R.color.row_bgd)
        background = shapeDrawable
    }

    override fun applyTheme(theme: AppTheme) {
        shapeDrawable.paint.color = theme[ThemeColor.ROW_BGD]
    }

    /**
     * The icon tint is read from context colors at call time, not from a theme passed to
     * applyTheme.
     */
    fun setAttending(attending: Boolean) {
        if (attending) {
            imageView.setImageResource(R.drawable.ic_check_encircled_filled_24)
            imageView.setColorFilter( AppThemeUtil.getColor(context, R.color.row_text_sub))
        } else {
            imageView.setImageResource(R.drawable.ic_cancel_encircled_filled_24)
            imageView.setColorFilter( AppThemeUtil.getColor(context, R.color.danger_primary))
        }
    }
}
