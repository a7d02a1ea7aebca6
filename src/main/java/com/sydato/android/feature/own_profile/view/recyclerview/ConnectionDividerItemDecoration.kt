/*
 * Draws a tinted, left-inset divider line under connection rows in a RecyclerView, but only where
 * one row tagged CONNECTION_TAG is directly followed by another. getItemOffsets reserves the
 * divider's height below tagged rows, and onDrawOver paints into that gap after the children are
 * drawn.
 */
package com.sydato.android.feature.own_profile.view.recyclerview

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

class ConnectionDividerItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable

    init {
        val dividerLeftMargin = context.resources.getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)

        // mutate() gives this decoration its own drawable state, so the color filter does not tint
        // other uses of the shared divider resource.
        val originalDivider = ContextCompat.getDrawable(context, R.drawable.divider)!!.mutate()
        originalDivider.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)

        // The inset shifts the line right by dividerLeftMargin, while drawDivider still sets the
        // bounds across the full canvas width.
        divider = InsetDrawable(originalDivider, dividerLeftMargin, 0, 0, 0)
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child == null) return
        val top: Int = child.bottom
        val bottom: Int = top + divider.intrinsicHeight
        divider.setBounds(0, top, c.width, bottom)
        divider.draw(c)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Space is reserved only under tagged rows other than the last item.
        if (view.tag == CONNECTION_TAG &&
            parent.getChildLayoutPosition(view) < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            // NO_POSITION (-1) marks a child that is no longer bound to the adapter, such as one
            // being removed, so it gets no divider.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) == -1) {
                continue
            }

            val childAt: View = parent.getChildAt(i)
            val nextChildAt: View? = if (i + 1 < parent.childCount) {
                parent.getChildAt(i + 1)
            } else {
                null
            }

            if (nextChildAt != null) {
                // For example, tagged rows A and B followed by a header get offsets under both A
                // and B, but a line is drawn only under A.
                if (childAt.tag == CONNECTION_TAG &&
                    nextChildAt.tag == CONNECTION_TAG) {
                    drawDivider(c, parent, parent.getChildAt(i))
                }
            }
        }
    }

    companion object {
        const val CONNECTION_TAG = "ProfileConnection"
    }
}
