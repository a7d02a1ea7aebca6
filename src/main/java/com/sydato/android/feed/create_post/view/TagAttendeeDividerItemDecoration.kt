package com.sydato.android.feed.create_post.view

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

/**
 * Adds item separators between each attendee to tag item so that it won't be added after the last item
 */

class TagAttendeeDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable

    init {
        val margin = context.getResources().getDimensionPixelSize(R.dimen.attendee_divider_left_margin)

        val color = ContextCompat.getColor(context, R.color.row_keyline)

        val mDivider = ContextCompat.getDrawable(
            context,
            R.drawable.divider,
        )!!.mutate()

        mDivider.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The inset shifts the line right by the left margin, so dividers start indented from the
        // left edge.
        this.divider = InsetDrawable(mDivider, margin, 0, 0, 0)
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child == null) {
            return
        }

        // The divider is drawn just below the child, inside the bottom offset reserved in
        // getItemOffsets.
        val top: Int = child.bottom
        val bottom: Int = top + divider.intrinsicHeight

        divider.setBounds(0, top, c.width, bottom)
        divider.draw(c)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only views tagged as attendee rows get space; the last item gets none, e.g. with 5
        // items position 4 has no bottom offset.
        if (view.tag == TAG_ATTENDEE_TAG) {
            if (parent.getChildLayoutPosition(view) < state.itemCount - 1) {
                outRect.bottom = divider.intrinsicHeight
            }
        }
    }

    /**
     * Draw separator to each of the attendee item positions, unless it is the last one
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one short of the last child, since a divider is drawn only between two attendee
        // rows.
        val childCount: Int = parent.getChildCount() - 1

        for (i in 0 until childCount) {
            // Skips children with no layout position, such as views being removed during an
            // animation.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) == RecyclerView.NO_POSITION) {
                continue
            }

            val child: View = parent.getChildAt(i)
            val hasNext: Boolean = i + 1 < parent.getChildCount()
            val nextChild: View? = if (hasNext) parent.getChildAt(i + 1) else null

            // Both neighbours must be attendee rows, so no divider is drawn next to the paging
            // spinner.
            if (nextChild != null && child.tag == TAG_ATTENDEE_TAG && nextChild.tag == TAG_ATTENDEE_TAG) {
                drawDivider(c, parent, parent.getChildAt(i))
            }
        }
    }

    companion object {
        const val TAG_ATTENDEE_TAG: String = "ProfileConnection"
    }
}
