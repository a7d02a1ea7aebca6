/*
 * Draws a row of up to five filled, outlined circles, one for each colour given to setColors.
 * Slots run right to left from three quarters of the width, three radii apart and centred
 * vertically. With more than five colours, the rightmost slot shows a black-tinted plus icon
 * instead of the first colour, and slots 1 to 4 show colours 1 to 4.
 */
package com.sydato.android.schedule.eventlist.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View

import com.sydato.android.R
import com.sydato.ui.util.ColorUtil

class TrackColorCircles : View {
    /**
     * One fill paint per track colour, rebuilt by setColors; the paint at index i is drawn in slot
     * i.
     */
    private val colors: MutableList<Paint> = ArrayList()

    /**
     * Circle radius in pixels, also the unit used to space the slots.
     */
    private val radius = resources.getDimension(R.dimen.schedule_track_circle_radius)

    /**
     * Faint outline shared by the circles and the plus icon: black at 10% alpha with a
     * keyline-width stroke, set the same way by every constructor.
     */
    private var strokePaint = Paint()

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, 0.1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, 0.1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    constructor(context: Context) : super(context) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, 0.1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    /**
     * Fills the slot with its colour, then strokes the outline over it at the same centre; callers
     * pass only indices below MAX_NUM_TRACKS, so the centre is never null.
     */
    private fun drawCircle(canvas: Canvas, index: Int, radius: Float) {
        val circleCenter = getCircleCenter(index, canvas.width, canvas.height)!!
        canvas.drawCircle(circleCenter[0], circleCenter[1], radius, colors[index])
        canvas.drawCircle(circleCenter[0], circleCenter[1], radius, strokePaint)
    }

    private fun drawPlus(canvas: Canvas, radius: Float, index: Int) {
        val options = BitmapFactory.Options()
        options.outWidth = radius.toInt() * 2
        options.outHeight = radius.toInt() * 2
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_row_tracks_more, options)
        val paint = Paint()
        // SRC_IN keeps the icon's shape but paints every opaque pixel black.
        paint.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)

        val circleCenter = getCircleCenter(index, canvas.width, canvas.height)!!
        // Moves the centre to the bitmap's top-left corner so the icon sits centred on the slot.
        circleCenter[0] = circleCenter[0] - (bitmap.width / 2).toFloat()
        circleCenter[1] = circleCenter[1] - (bitmap.height / 2).toFloat()

        // A fresh, unshifted centre for the outline ring, because the first array was moved.
        val circleCenter1 = getCircleCenter(index, canvas.width, canvas.height)!!
        canvas.drawBitmap(bitmap, circleCenter[0], circleCenter[1], paint)
        canvas.drawCircle(circleCenter1[0], circleCenter1[1], radius, strokePaint)
    }

    /**
     * Return a FloatArray of x, y representing the canvas position for the circle with the
     * given index, or null for indexes at or past MAX_NUM_TRACKS.
     */
    private fun getCircleCenter(index: Int, canvasWidth: Int, canvasHeight: Int): FloatArray? {
        if (index >= MAX_NUM_TRACKS) {
            return null
        }
        val row = index / MAX_NUM_TRACK_COLUMNS
        // Integer three-quarter width minus three radii per index; width 400 and radius 10 put
        // slots 0, 1 and 4 at x 300, 270 and 180.
        val x = canvasWidth * 3 / 4 - index * radius * 3
        val y = canvasHeight / 2
        return floatArrayOf(x, y.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Five colours or fewer fill slots from 0 upward; six or more keep slot 0 for the plus
        // icon.
        if (colors.size <= MAX_NUM_TRACKS) {
            for (i in colors.indices) {
                drawCircle(canvas, i, radius)
            }
        } else {
            for (i in 1..<MAX_NUM_TRACKS) {
                drawCircle(canvas, i, radius)
            }
            drawPlus(canvas, radius, 0)
        }
    }

    /**
     * Replaces all paints with antialiased fill paints, one per colour, in order.
     */
    fun setColors(colors: List<Int>) {
        this.colors.clear()
        for (color in colors) {
            val paint = Paint()
            paint.color = color
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            this.colors.add(paint)
        }
    }

    companion object {
        /**
         * One row of five columns gives MAX_NUM_TRACKS of 5.
         */
        private const val MAX_NUM_TRACK_COLUMNS = 5

        /**
         * The max number of rows we can draw for this component.
         */
        private const val MAX_NUM_TRACKS_ROWS = 1

        /**
         * The max number of tracks we can draw; beyond it a plus icon takes the first position.
         */
        private const val MAX_NUM_TRACKS = MAX_NUM_TRACKS_ROWS * MAX_NUM_TRACK_COLUMNS
    }
}
