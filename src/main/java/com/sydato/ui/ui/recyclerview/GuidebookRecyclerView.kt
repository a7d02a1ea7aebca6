/*
 * Draws optional divider lines through one private item decoration. setDivider and setLastDivider
 * store Keylines and then register the decoration again. It reserves one pixel below each row that
 * gets a line and paints that line over the children, and each row picks a Keyline by whether it
 * is the adapter's last item.
 */
package com.sydato.ui.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView. setDivider draws a one-pixel keyline under each row but the last,
 * inset from the left and right; setLastDivider draws one under the last row too.
 */
open class GuidebookRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Null means ordinary rows get no line, and a null lastDivider does the same for the final
     * row, so setting only divider leaves the last row bare.
     */
    private var divider: Keyline? = null
    private var lastDivider: Keyline? = null

    private class Keyline(@ColorInt color: Int, val left: Int, val right: Int) {
        val paint = Paint().apply { this.color = color }
    }

    private val decoration = object : ItemDecoration() {
        private fun keyline(parent: RecyclerView, view: View): Keyline? {
            val position = parent.getChildAdapterPosition(view)
            // With no adapter the count is 0, so last could only match position -1, which the next
            // line already turns into null.
            val last = position == (parent.adapter?.itemCount ?: 0) - 1
            // A view whose adapter position is unknown, such as one being removed, gets no line.
            return if (position == NO_POSITION) null else if (last) lastDivider else divider
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // The one-pixel gap matches the height drawn in onDrawOver, so the line never covers
            // the next row.
            outRect.bottom = if (keyline(parent, view) != null) 1 else 0
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val line = keyline(parent, child) ?: continue
                // For example, a row spanning 0 to 1080 with insets 72 and 16 gets a line from x
                // 72 to 1064, running from child.bottom to one pixel below it.
                c.drawRect((child.left + line.left).toFloat(), child.bottom.toFloat(),
                    (child.right - line.right).toFloat(), (child.bottom + 1).toFloat(), line.paint)
            }
        }
    }

    fun setDivider(@ColorInt color: Int, leftInset: Int, rightInset: Int) {
        divider = Keyline(color, leftInset, rightInset)
        refreshDecoration()
    }

    fun setLastDivider(@ColorInt color: Int, leftInset: Int, rightInset: Int) {
        lastDivider = Keyline(color, leftInset, rightInset)
        refreshDecoration()
    }

    private fun refreshDecoration() {
        // Removing before adding keeps the decoration registered once, since duplicate
        // registrations would add their offsets together. Adding it again also makes the list lay
        // out and redraw with the new Keyline.
        removeItemDecoration(decoration)
        addItemDecoration(decoration)
    }
}
