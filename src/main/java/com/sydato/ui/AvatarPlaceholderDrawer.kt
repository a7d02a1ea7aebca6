/*
 * Builds a round placeholder Drawable from a name. getBackgroundColor maps the name to one colour
 * of a fixed palette, and createAvatar takes the name's first non-space character, upper-cased.
 * Both go to a private Drawable that paints a filled circle with that letter on it. The Drawable
 * works out the circle and letter sizes from its bounds on every draw, so it fits whatever size
 * the host view gives it.
 */
package com.sydato.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.sydato.ui.util.ColorUtil

/**
 * Stands in for a user's missing avatar: a circle in a colour picked from the name, with the
 * name's first letter on it.
 */
object AvatarPlaceholderDrawer {

    /**
     * Eight opaque ARGB colours. The index comes from a hash of the name, so reordering or
     * resizing this array changes the colour of every name.
     */
    private val COLORS = intArrayOf(
        0xFF1E73BE.toInt(), 0xFF388E3C.toInt(), 0xFFD32F2F.toInt(), 0xFF7B1FA2.toInt(),
        0xFFF57C00.toInt(), 0xFF00838F.toInt(), 0xFF5D4037.toInt(), 0xFF455A64.toInt(),
    )

    /**
     * The same name always gets the same colour; a missing name gets the first.
     */
    @JvmStatic
    fun getBackgroundColor(name: String?): Int {
        if (name.isNullOrBlank()) return COLORS[0]
        // floorMod keeps the index in 0..7 even when the hash is negative. Trimming and
        // lower-casing first make " Ann" and "ann" share a colour.
        return COLORS[Math.floorMod(name.trim().lowercase().hashCode(), COLORS.size)]
    }

    @JvmStatic
    fun createAvatar(context: Context?, name: String?): Drawable {
        // A null, empty or blank name gives an empty initial, so only the circle is drawn.
        val initial = name?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
        return PlaceholderDrawable(initial, getBackgroundColor(name))
    }

    private class PlaceholderDrawable(private val initial: String, color: Int) : Drawable() {
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The letter is black on a bright fill and white otherwise, so it stays readable on
            // every palette colour.
            this.color = if (ColorUtil.isBright(color)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // The smaller side sets the diameter, so a non-square bound still gets a whole circle
            // centred in it.
            val size = minOf(bounds.width(), bounds.height()).toFloat()
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            canvas.drawCircle(cx, cy, size / 2, circlePaint)
            textPaint.textSize = size * 0.45f
            // The letter is 45% of the diameter. ascent is negative, so with ascent -30 and
            // descent 8 the baseline sits at cy + 11, which places the glyph from cy - 19 to cy +
            // 19, centred on cy.
            canvas.drawText(initial, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
