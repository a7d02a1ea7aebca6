/*
 * Draws a tinted divider under RecyclerView rows, pushed right by a left margin taken from a
 * dimension resource. The drawable is built once in init. getItemOffsets reserves its height below
 * every adapter row except the last, and onDrawOver paints it across the canvas width just under
 * each row.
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

class GuidebookDividerItemDecoration(context: Context, private val leftMarginResId: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable

    /**
     * mutate() gives this decoration its own drawable state, so the color filter does not tint
     * other uses of the same divider resource. The InsetDrawable shifts the visible line right by
     * leftMarginPixels, even though drawDivider sets the bounds from x = 0.
     */
    init {
        val leftMarginPixels = context.resources.getDimensionPixelSize(leftMarginResId)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)
        val rawDividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider)
        val mutableDividerDrawable = rawDividerDrawable!!.mutate()
        mutableDividerDrawable.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)
        divider = InsetDrawable(mutableDividerDrawable, leftMarginPixels, 0, 0, 0)
    }

    /**
     * Places the divider directly below the child. For example, a child bottom of 120 with an
     * intrinsic height of 1 gives bounds 120..121, spanning the full canvas width.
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
        // Compares the layout position to the total item count, so the divider space is
        // reserved for every row except the last item.
        if (anchorPosition < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The range stops one short of childCount, so the last attached child never gets a divider
        // drawn.
        for (i in 0 until childCount - 1) {
            // Skips children with no layout position, such as views being removed during an
            // animation.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) != RecyclerView.NO_POSITION) {
                val child = parent.getChildAt(i)
                val nextChild = if (i + 1 < parent.childCount) {
                    parent.getChildAt(i + 1)
                } else {
                    null
                }

                drawDivider(c, parent, parent.getChildAt(i))
            }
        }
    }
}
