/*
 * Draws a tinted, full-width divider under each RecyclerView row except the adapter's last. The
 * drawable is built once in init. getItemOffsets and onDrawOver both compare a row's layout
 * position with the adapter's itemCount, so space is reserved and a line is drawn for the same
 * rows. Both require an adapter to be set.
 */
package com.sydato.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.R

class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable

    /**
     * mutate() keeps the color filter from tinting other uses of the divider resource, and the
     * zero-inset InsetDrawable draws the line edge to edge.
     */
    init {
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)
        val rawDividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider)
        val mutableDividerDrawable = rawDividerDrawable!!.mutate()
        mutableDividerDrawable.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)
        divider = InsetDrawable(mutableDividerDrawable, 0, 0, 0, 0)
    }

    /**
     * Places the divider just below the child, from child.bottom to child.bottom +
     * intrinsicHeight, across the canvas width.
     */
    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child == null) {
            return
        }
        val bounds = Rect()
        val position = child.bottom
        bounds.top = position
        bounds.bottom = position + divider.intrinsicHeight
        bounds.left = 0
        bounds.right = c.width

        divider.bounds = bounds
        divider.draw(c)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val anchorPosition = parent.getChildLayoutPosition(view)
        // With 5 items, positions 0 to 3 get bottom space equal to the divider height and position
        // 4 gets none.
        if (anchorPosition < parent.adapter!!.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Checks every attached child, so a row is drawn a divider exactly when getItemOffsets
        // reserved space for it, and rows with no layout position are skipped.
        for (i in 0 until childCount) {
            val childPos = parent.getChildLayoutPosition(parent.getChildAt(i))
            if (childPos != RecyclerView.NO_POSITION && childPos < parent.adapter!!.itemCount - 1) {
                drawDivider(c, parent, parent.getChildAt(i))
            }
        }
    }
}
