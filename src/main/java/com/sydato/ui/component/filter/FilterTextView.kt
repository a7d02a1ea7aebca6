/*
 * Draws a text view on a pill: a filled rounded rectangle in the highlight color, a thin outline
 * in the navbar color, and the text on top. onSizeChanged works out the pill bounds and corner
 * radius from the view size, and onDraw reuses them. The colors start from resources, and
 * applyTheme replaces both paints and the text color together.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class FilterTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs), AppThemeThemeable {

    private val rect = RectF()
    private val strokeRect = RectF()

    @ColorInt
    private var highlightBgd: Int = AppThemeUtil.getColor(context, R.color.highlight_bgd)

    @ColorInt
    private var navbarBgd: Int = AppThemeUtil.getColor(context, R.color.navbar_bgd)
    /**
     * One density unit, which gives a 1dp outline; on a density-3 screen the stroke is 3px wide.
     */
    private val strokeWidth: Float = resources.displayMetrics.density
    private var cornerRadius: Float = 0f

    /**
     * Both paints are assigned in the init block, which runs after the property initializers
     * above, so highlightBgd and navbarBgd are already set when it reads them.
     */
    private val pillPaint: Paint
    private val outlinePaint: Paint

    override fun applyTheme(theme: AppTheme) {
        setTextColor(theme[ThemeColor.HIGHLIGHT_TEXT_MAIN]!!)
        highlightBgd = theme[ThemeColor.HIGHLIGHT_BGD]!!
        navbarBgd = theme[ThemeColor.NAVBAR_BGD]!!
        pillPaint.color = highlightBgd
        outlinePaint.color = navbarBgd
        // A redraw is needed because the paints changed while the size stayed the same.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // paint the filled pill
        canvas.drawRoundRect(
            strokeRect.left,
            strokeRect.top,
            strokeRect.right,
            strokeRect.bottom,
            cornerRadius,
            cornerRadius,
            pillPaint,
        )

        // paint the pill outline
        canvas.drawRoundRect(
            strokeRect.left,
            strokeRect.top,
            strokeRect.right,
            strokeRect.bottom,
            cornerRadius,
            cornerRadius,
            outlinePaint,
        )

        // The text is drawn last so it sits above both pill layers.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A stroke is centered on its path, so insetting by half its width keeps the outline
        // inside the view. For example, with h = 48 and density 3, the pill runs from 1.5 to 46.5
        // vertically. Using a radius of h/2 makes the short ends round.
        val inset = strokeWidth / 2f
        cornerRadius = h.toFloat() / 2f

        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        strokeRect.set(
            inset,
            inset,
            w.toFloat() - inset,
            h.toFloat() - inset
        )

        invalidate()
    }

    init {
        setTextColor(AppThemeUtil.getColor(context, R.color.highlight_text_main))

        pillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = highlightBgd
            isAntiAlias = true
        }

        outlinePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = navbarBgd
            strokeWidth = this@FilterTextView.strokeWidth
            isAntiAlias = true
        }
    }
}
