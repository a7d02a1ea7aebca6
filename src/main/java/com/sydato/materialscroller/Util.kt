/*
 * Converts dp to pixels, judges whether a colour is bright, and reads the theme's accent colour.
 */
package com.sydato.materialscroller

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Unit and colour helpers for the scroller views.
 */
object Util {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources?.displayMetrics?.density ?: 1f)).roundToInt()

    /**
     * True when black text reads better than white on the colour (perceived luminance over half).
     */
    @JvmStatic
    fun isBright(@ColorInt color: Int): Boolean {
        // Example: pure green gives 0.587, which is bright; pure red gives 0.299, which is not.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }

    /**
     * The theme's colorAccent, or black when the theme has none.
     */
    @JvmStatic
    @ColorInt
    fun getThemeColorAccent(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            value.data
        } else {
            Color.BLACK
        }
    }
}
