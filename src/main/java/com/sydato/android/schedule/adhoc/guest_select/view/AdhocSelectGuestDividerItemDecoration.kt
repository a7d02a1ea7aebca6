/*
 * Draws inset horizontal dividers between consecutive guest rows in a RecyclerView. The init block
 * builds one tinted, left-inset drawable, and both getItemOffsets and onDrawOver read it.
 * getItemOffsets reserves the drawable's intrinsic height below tagged rows, and onDrawOver paints
 * into that space. Rows are recognised only by a view tag equal to TAG_ADHOC_GUESTS, so view
 * holders must set that tag for dividers to appear.
 */
package com.sydato.android.schedule.adhoc.guest_select.view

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

class AdhocSelectGuestDividerItemDecoration constructor(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable
    companion object {
        const val TAG_ADHOC_GUESTS = "adhoc_guest_select"
    }

    init {
        val dividerLeftMargin = context.resources.getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)

        divider = ContextCompat.getDrawable(context, R.drawable.divider)!!

        // Mutating first keeps the color filter from changing other users of the same divider
        // drawable.
        divider = divider.mutate()
        divider.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)
        // The inset shifts the line right by the left margin, even though the bounds set later
        // span the full canvas width.
        divider = InsetDrawable(divider, dividerLeftMargin, 0, 0, 0)

    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child != null) {
            val top = child.bottom
            // The divider starts at the child's bottom and is as tall as the drawable's intrinsic
            // height, which matches the offset reserved in getItemOffsets.
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(0, top, c.width, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves space only under tagged guest rows, and never under the last item.
        if (view.tag == TAG_ADHOC_GUESTS &&
            parent.getChildLayoutPosition(view) < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The loop stops at the second-to-last child because a line is drawn only between a row
        // and the one after it. With fewer than two children the range is empty.
        for (i in 0..parent.childCount - 2) {
            // Skips children whose layout position is unknown (-1).
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) != -1) {
                val viewChild = parent.getChildAt(i)
                val nextChild = if (i + 1 < parent.childCount ) parent.getChildAt(i + 1) else null
                if (nextChild != null && viewChild.tag == TAG_ADHOC_GUESTS && nextChild.tag == TAG_ADHOC_GUESTS) {
                    drawDivider(c, parent, parent.getChildAt(i))
                }
            }
        }
    }
}
