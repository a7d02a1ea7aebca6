/*
 * An ImageView styled in its constructor with a tinted circle background and a tinted tick image.
 * setCheckmarkVisible switches it between VISIBLE and GONE.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

/**
 * A check mark badge (white tick on the primary icon colour) marking a selected or downloaded
 * item.
 */
open class CheckmarkView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        setBackgroundResource(R.drawable.circle)
        backgroundTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
        setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_check_24, R.color.white))
    }

    fun setCheckmarkVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden check mark takes no layout space.
        visibility = if (visible) VISIBLE else GONE
    }
}
