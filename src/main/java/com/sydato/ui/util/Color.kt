/*
 * Colour helpers on ARGB ints that mostly delegate to ColorUtil, plus luminance comparisons built
 * on ColorUtils.calculateLuminance. mostReadableColor uses the contrast ratio to choose among
 * candidates. Top-level twins take the colour as their first argument.
 */
package com.sydato.ui.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("NOTHING_TO_INLINE")
inline val @receiver:ColorInt Int.isBright get(): Boolean = ColorUtil.isBright(this)

/**
 * WCAG contrast ratio, from 1.0 for equal luminance up to 21.0; white (1.0) against black (0.0)
 * gives 1.05 / 0.05 = 21.
 */
fun @receiver:ColorInt Int.readabilityWith(@ColorInt color: Int): Double {
    val c1 = ColorUtils.calculateLuminance(this)
    val c2 = ColorUtils.calculateLuminance(color)

    return (max(c1, c2) + 0.05) / (min(c1, c2) + 0.05)
}

/**
 * A linear luminance gap in 0..1, so white against black gives 1.0.
 */
fun @receiver:ColorInt Int.brightnessDifferenceWith(@ColorInt color: Int): Double {
    return abs(ColorUtils.calculateLuminance(this) - ColorUtils.calculateLuminance(color))
}

fun @receiver:ColorInt Int.lightenBy(amount: Float): Int {
    return ColorUtil.lightenColorByAmount(this, amount, true)
}

fun @receiver:ColorInt Int.darkenBy(amount: Float): Int {
    return ColorUtil.darkenColorByAmount(this, amount, true)
}

fun @receiver:ColorInt Int.lightenOrDarkenBy(amount: Float): Int {
    return ColorUtil.lightenOrDarkenColorByAmount(this, amount, true)
}

fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    return ColorUtil.adjustAlpha(this, alpha)
}

fun @receiver:ColorInt Int.stripAlpha(): Int = ColorUtil.stripAlpha(this)

inline fun @receiver:ColorInt Int.mostReadableColor(
        @ColorInt vararg colors: Int
): Int {
    // Starting at -1.0 lets any candidate win; the strict > keeps the earlier colour on a tie.
    val (winner, readability) = colors.fold(Pair(-1, -1.0)) { acc, nextOption ->
        val nextReadability = this.readabilityWith(nextOption)
        val maxReadabilityFound = acc.second

        if (nextReadability > maxReadabilityFound) nextOption to nextReadability
        else acc
    }

    // With no candidates, or a best ratio below 3.0 such as 2.5, the result is black for a bright
    // receiver and white otherwise.
    return if (readability >= 3.0) winner
    else if (this.isBright) Color.BLACK else Color.WHITE
}

// The same operations called with the colour as first argument.

@JvmName("brightnessDifferenceOf")
fun brightnessDifferenceWith(@ColorInt color: Int, @ColorInt other: Int): Double =
    color.brightnessDifferenceWith(other)

/**
 * JvmName is needed because this function and the Int.lightenBy extension would both compile to
 * lightenBy(int, float); the same holds for the wrappers below.
 */
@JvmName("lightenOf")
fun lightenBy(@ColorInt color: Int, amount: Float): Int = color.lightenBy(amount)

@JvmName("darkenOf")
fun darkenBy(@ColorInt color: Int, amount: Float): Int = color.darkenBy(amount)

@JvmName("lightenOrDarkenOf")
fun lightenOrDarkenBy(@ColorInt color: Int, amount: Float): Int = color.lightenOrDarkenBy(amount)

@JvmName("withAlphaOf")
fun withAlpha(@ColorInt color: Int, alpha: Float): Int = color.withAlpha(alpha)

@JvmName("mostReadableColorOf")
fun mostReadableColor(@ColorInt color: Int, @ColorInt vararg colors: Int): Int =
    color.mostReadableColor(*colors)
