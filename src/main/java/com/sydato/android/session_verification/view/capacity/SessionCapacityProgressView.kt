/*
 * Draws a circular capacity gauge made of a filled disc, a progress arc around it that starts at
 * the top, and the current count centred in the disc. Each element has a normal and a danger
 * paint, and the danger paints are used once progress reaches 1. onSizeChanged lays out the arc
 * and disc rectangles from their insets and then fits the text, and setCount and setMaxTextSize
 * refit it so the count stays within the disc width. The color setters change paints directly;
 * setCount and setProgress redraw, and setStrokeWidth requests a layout.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.math.clamp

open class SessionCapacityProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val progressPaint: Paint = Paint()
    private val dangerProgressPaint: Paint = Paint()
    private val discPaint: Paint = Paint()
    private val dangerDiscPaint: Paint = Paint()
    private val textPaint: TextPaint = TextPaint()
    private val dangerTextPaint: TextPaint = TextPaint()
    private val strokeRect: RectF = RectF()
    private val discRect: RectF = RectF()
    private val textBounds: Rect = Rect()
    private var strokeWidth: Float = 2 * resources.displayMetrics.density
    /**
     * Half the stroke width, because a stroke is centred on its path; insetting the arc by this
     * keeps the whole stroke inside the view.
     */
    private var strokeInset: Float = strokeWidth / 2
    private var discInset: Float = 3 * resources.displayMetrics.density
    private var progress: Float = 0f
    private var textMaxSizePx: Float = spToPx(14f)
    private var count: Int = 0
    /**
     * Selects the danger paints for the disc, arc and text in onDraw and drawText.
     */
    private var isDanger: Boolean = false

    init {
        setWillNotDraw(false)
        progressPaint.color = Color.WHITE
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND

        dangerProgressPaint.color = AppThemeUtil.getColor(context, R.color.scan_scrim_error)
        dangerProgressPaint.isAntiAlias = true
        dangerProgressPaint.style = Paint.Style.STROKE
        dangerProgressPaint.strokeWidth = strokeWidth
        dangerProgressPaint.strokeCap = Paint.Cap.ROUND

        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textPaint.isAntiAlias = true

        dangerTextPaint.color = Color.WHITE
        dangerTextPaint.textAlign = Paint.Align.CENTER
        dangerTextPaint.typeface = textPaint.typeface
        dangerTextPaint.isAntiAlias = true

        discPaint.color = Color.argb(140, 0, 0, 0)
        discPaint.isAntiAlias = true
        discPaint.style = Paint.Style.FILL

        dangerDiscPaint.color = Color.argb(140, 234, 95, 95)
        dangerDiscPaint.isAntiAlias = true
        dangerDiscPaint.style = Paint.Style.FILL

    }

    private fun drawText(canvas: Canvas) {
        val countString = count.toString()
        textPaint.getTextBounds(countString, 0, countString.length, textBounds)
        // The baseline is the disc centre minus the centre of the text bounds, which centres the
        // glyphs vertically; with a disc centre of 40 and a bounds centre of -11, the baseline is
        // 51.
        canvas.drawText(countString, canvas.width / 2f, discRect.centerY() - textBounds.exactCenterY(), if (isDanger) dangerTextPaint else textPaint)
    }

    private fun measureText() {
        var sizePx = textMaxSizePx
        textPaint.textSize = sizePx
        dangerTextPaint.textSize = sizePx

        // Shrink the text until the count fits inside the disc
        while (textPaint.measureText(count.toString()) > discRect.width() && sizePx > 0) {
            // The size steps down 1 px at a time, and both paints stay equal because only
            // textPaint is measured. Before layout the disc width is 0, so the size keeps falling
            // until the zero guard stops it, and onSizeChanged fits it again later.
            textPaint.textSize = --sizePx
            dangerTextPaint.textSize = sizePx
        }
    }

    private fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(discRect, if (isDanger) dangerDiscPaint else discPaint)
        // The arc starts at 270 degrees, the top of the circle, and sweeps clockwise through 360
        // times progress; a progress of 0.25 gives a 90 degree quarter ring.
        canvas.drawArc(strokeRect, 270f, 360 * progress, false, if (isDanger) dangerProgressPaint else progressPaint)
        drawText(canvas)
    }

    // Uses the width spec for both dimensions so the view stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The arc rectangle is inset by half the stroke and the disc by discInset; with w = h = 80
        // and a 4 px stroke, the arc runs from 2 to 78.
        strokeRect.set(strokeInset, strokeInset, w - strokeInset, h - strokeInset)
        discRect.set(discInset, discInset, w - discInset, h - discInset)
        measureText()
    }

    /**
     * Fits the text again for the new digit count before redrawing.
     */
    fun setCount(count: Int) {
        this.count = count
        measureText()
        invalidate()
    }

    fun setDangerDiscColor(@ColorInt color: Int) {
        dangerDiscPaint.color = color
    }

    fun setDangerProgressColor(@ColorInt color: Int) {
        dangerProgressPaint.color = color
    }

    fun setDangerTextColor(@ColorInt color: Int) {
        dangerTextPaint.color = color
    }

    fun setDiscColor(@ColorInt color: Int) {
        discPaint.color = color
    }

    /**
     * Takes effect only at the next onSizeChanged, which is where discRect is rebuilt.
     */
    fun setDiscInset(discInset: Float) {
        this.discInset = discInset
    }

    fun setMaxTextSize(@Px size: Float) {
        this.textMaxSizePx = size
        measureText()
    }

    fun setProgress(progress: Float) {
        this.progress = clamp(progress, 0f, 1f)
        // Any non-zero progress shows at least a small visible arc
        if (this.progress > 0) {
            // For example, 0.01 is raised to 0.025, which draws a 9 degree arc.
            this.progress = clamp(this.progress, 0.025f, 1f)
        }
        // Danger is tested on the raw argument, so any value of 1 or more, including values
        // clamped down to 1, switches to the danger paints.
        this.isDanger = progress >= 1
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
    }

    /**
     * Updates both arc paints and the inset; the new inset is used when onSizeChanged next
     * rebuilds strokeRect.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        this.strokeInset = strokeWidth / 2
        progressPaint.strokeWidth = strokeWidth
        dangerProgressPaint.strokeWidth = strokeWidth
        requestLayout()
    }

    fun setTextColor(@ColorInt color: Int) {
        textPaint.color = color
    }

    private fun spToPx(sp: Int): Float {
        return spToPx(sp.toFloat())
    }
}
