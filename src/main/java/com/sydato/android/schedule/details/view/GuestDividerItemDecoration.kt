/*
 * Draws an inset, tinted line under guest rows, which it recognizes by a view tag equal to
 * GUEST_TAG. getItemOffsets reserves the line's height below each tagged row. onDrawOver paints
 * the line into that space only when the next child on screen is also a guest row. Untagged views
 * get neither space nor a line.
 */
package com.sydato.android.schedule.details.view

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

internal class GuestDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable

    init {
        // The left inset shifts the line's start inward, even though drawDivider sets bounds
        // across the full canvas width.
        val dividerLeftMargin = context.resources.getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)
        // mutate keeps the color filter off other users of the same drawable resource, and !!
        // throws if the resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!.mutate()
        drawable.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)
        divider = InsetDrawable(drawable, dividerLeftMargin, 0, 0, 0)
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child != null) {
            // The line starts at the child's bottom, inside the space from getItemOffsets, and is
            // intrinsicHeight tall.
            val top = child.bottom
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(0, top, c.width, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved under guest rows except the last item; the draw pass only draws
        // between two guest rows, so a guest followed by a header gets a gap but no line.
        if (view.tag == GUEST_TAG && parent.getChildLayoutPosition(view) < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Each step pairs child i with child i + 1, so the loop stops one short; with 0 or 1
        // children nothing is drawn.
        for (i in 0 until childCount - 1) {
            // Children that RecyclerView reports with no layout position get no line.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) != RecyclerView.NO_POSITION) {
                val child = parent.getChildAt(i)
                val nextChild = if (i + 1 < parent.childCount) {
                    parent.getChildAt(i + 1)
                } else {
                    null
                }
                // only draw between two consecutive guest rows
                if (nextChild != null && child.tag == GUEST_TAG && nextChild.tag == GUEST_TAG) {
                    drawDivider(c, parent, parent.getChildAt(i))
                }
            }
        }
    }

    companion object {
        /**
         * Guest row views must carry exactly this tag for both spacing and drawing to apply.
         */
        const val GUEST_TAG = "Guest"
    }
}
