/*
 * Draws a tinted keyline, inset from the left, below attendee rows in a RecyclerView. The
 * constructor builds the drawable once. getItemOffsets reserves the drawable's intrinsic height
 * under each attendee row that is not the adapter's last item. onDrawOver paints the drawable at a
 * row's bottom edge only when the next laid-out child is also an attendee row. Both methods read
 * the same intrinsic height, so the reserved gap and the painted strip stay the same size.
 */
package com.sydato.android.feature.attendee.view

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

class AttendeeDividerItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Replaced in init by an InsetDrawable around the tinted original, so every later use draws
     * with the left margin applied.
     */
    private var divider: Drawable

    init {
        val dividerMargin = context.resources
            .getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val dividerColor = ContextCompat.getColor(context, R.color.row_keyline)

        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same resource; the !! throws if the resource cannot be loaded.
        divider = ContextCompat
            .getDrawable(context, R.drawable.divider)!!.mutate()
        divider.setColorFilter(dividerColor, PorterDuff.Mode.SRC_ATOP)

        // The top and bottom insets are 0, so intrinsicHeight stays that of the wrapped divider,
        // and the visible line starts dividerMargin pixels from the left edge.
        divider = InsetDrawable(divider, dividerMargin, 0, 0, 0)
    }

    private fun drawDivider(
        c: Canvas,
        parent: RecyclerView,
        child: View?
    ) {
        if (child != null) {
            val childBottom = child.bottom
            val dividerTop = childBottom
            val dividerBottom = dividerTop + divider.intrinsicHeight
            // The bounds span the full canvas width; the inset moves the visible part right. The
            // strip sits in the gap reserved just below child.bottom.
            divider.setBounds(0, dividerTop, c.width, dividerBottom)
            divider.draw(c)
        }
    }

    /**
     * Reserves the divider height under every attendee row except the last item.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With 5 items, positions 0 to 3 get the bottom offset and position 4 gets none.
        if (view is AttendeeItemView &&
            parent.getChildLayoutPosition(view) < state.itemCount - 1
        ) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The last child is excluded because it has no following sibling to draw between.
        for (i in 0 until parent.childCount - 1) {
            // Children with no layout position are skipped.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) != RecyclerView.NO_POSITION) {
                val child = parent.getChildAt(i)
                val sibling = if (i + 1 < parent.childCount) parent.getChildAt(i + 1) else null
                // Draw only between two adjacent attendee rows
                if (sibling != null && child is AttendeeItemView && sibling is AttendeeItemView) {
                    drawDivider(c, parent, parent.getChildAt(i))
                }
            }
        }
    }
}
