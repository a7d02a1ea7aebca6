/*
 * Draws a thin rounded track and a grabber placed by the attached RecyclerView's scroll fraction,
 * redrawing on every scroll event. Touches jump the list by row position rather than by pixels,
 * and pass the finger's y to the listener. setRecyclerView links a list, unhooking any earlier
 * one. Without a list, the grabber sits at the top and touches scroll nothing.
 */
package com.sydato.materialscroller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.materialscroller.Util.dpToPx

/**
 * A vertical track with a grabber that follows a RecyclerView's scroll position. Dragging on the
 * track jumps the list to the matching row and reports the touch to the listener.
 */
class Scroller(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {

    interface Listener {
        fun onShowTip(y: Float)

        fun onMoveTip(y: Float)

        fun onHideTip()
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val grabberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val trackWidth = dpToPx(context, 2f).toFloat()
    private val grabberWidth = dpToPx(context, 6f).toFloat()
    private val grabberHeight = dpToPx(context, 48f).toFloat()
    private val rect = RectF()

    private var listener: Listener? = null
    private var recyclerView: RecyclerView? = null
    private var dragging = false

    /**
     * Any scroll, including one that scrollTo causes, only redraws, since onDraw reads the
     * position afresh.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaching first keeps the old list from still invalidating this view.
        detach()
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(onScrollListener)
        invalidate()
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(onScrollListener)
        recyclerView = null
    }

    fun setGrabberColor(@ColorInt color: Int) {
        grabberPaint.color = color
        invalidate()
    }

    fun setTrackColor(@ColorInt color: Int) {
        trackPaint.color = color
        invalidate()
    }

    /**
     * How far the list is scrolled, from 0 at the top to 1 at the bottom.
     */
    private fun scrollFraction(): Float {
        val list = recyclerView ?: return 0f
        // Scroll range minus the visible extent is how far the list can scroll. A list that fits
        // on screen gives 0, so the grabber stays at the top.
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return if (range <= 0) 0f else (list.computeVerticalScrollOffset().toFloat() / range).coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        rect.set(centerX - trackWidth / 2, 0f, centerX + trackWidth / 2, height.toFloat())
        canvas.drawRoundRect(rect, trackWidth / 2, trackWidth / 2, trackPaint)
        // Example: a 1000 px view with a 144 px grabber at fraction 0.5 puts the grabber's top at
        // 428.
        val top = scrollFraction() * (height - grabberHeight)
        rect.set(centerX - grabberWidth / 2, top, centerX + grabberWidth / 2, top + grabberHeight)
        canvas.drawRoundRect(rect, grabberWidth / 2, grabberWidth / 2, grabberPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Actions other than down, move, up and cancel are left unhandled by returning false.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Stops a scrolling parent from taking over the gesture while dragging.
                parent?.requestDisallowInterceptTouchEvent(true)
                scrollTo(event.y)
                listener?.onShowTip(event.y)
            }
            // Moves count only after a down on this view has started a drag.
            MotionEvent.ACTION_MOVE -> if (dragging) {
                scrollTo(event.y)
                listener?.onMoveTip(event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                listener?.onHideTip()
            }
            else -> return false
        }
        return true
    }

    /**
     * Touch height maps linearly onto the rows: the top edge is the first row, the bottom edge the
     * last.
     */
    private fun scrollTo(y: Float) {
        val list = recyclerView ?: return
        // A list without an adapter counts as empty. With no rows, or before layout has given the
        // view a height, the jump is skipped.
        val count = list.adapter?.itemCount ?: 0
        if (count == 0 || height == 0) return
        // Example: y 250 in a 1000 px view over 40 rows gives row 10. A y at or below the bottom
        // edge is clamped to row 39, and a negative y to row 0.
        val position = ((y / height) * count).toInt().coerceIn(0, count - 1)
        val layoutManager = list.layoutManager
        // scrollToPositionWithOffset puts the row at the very top; other layout managers get the
        // plain scrollToPosition call.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            list.scrollToPosition(position)
        }
        invalidate()
    }
}
