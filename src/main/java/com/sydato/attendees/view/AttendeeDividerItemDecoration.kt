/*
 * Draws a tinted, left-inset line under AttendeeItemView rows and reserves space for it.
 * getItemOffsets adds the divider height below each such row except the last item. onDrawOver then
 * paints the line below a child only when the next visible child is also an AttendeeItemView, so
 * rows beside other view types get no line.
 */
package com.sydato.attendees.view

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

class AttendeeDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        val insetLeft = context.resources.getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same divider resource; the inset moves only the left edge.
        ContextCompat.getDrawable(context, R.drawable.divider)!!.mutate().let {
                it.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)
                divider = InsetDrawable(it, insetLeft, 0, 0, 0)
        }
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child == null) {
            return
        }
        // Spans the full canvas width, from the child's bottom down by the intrinsic height that
        // getItemOffsets reserves.
        val top = child.bottom
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(0, top, c.width, bottom)
        divider.draw(c)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is AttendeeItemView) {
            // Leaves no bottom gap under the last item, matching onDrawOver, which never
            // draws below it.
            if (parent.getChildLayoutPosition(view) < state.itemCount - 1) {
                outRect.bottom = divider.intrinsicHeight
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops before the last child, because each line needs a following child; with one or no
        // children, nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val position = parent.getChildLayoutPosition(parent.getChildAt(i))
            // Skip children that have no adapter position
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val child = parent.getChildAt(i)
            val nextChild = if (i + 1 < parent.childCount) parent.getChildAt(i + 1) else null
            if (nextChild == null) {
                continue
            }
            if (child is AttendeeItemView && nextChild is AttendeeItemView) {
                drawDivider(c, parent, parent.getChildAt(i))
            }
        }
    }
}
