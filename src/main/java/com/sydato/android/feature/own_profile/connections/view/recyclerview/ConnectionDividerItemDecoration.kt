/*
 * Draws an inset, tinted keyline under list rows whose view tag equals CONNECTION_TAG, and
 * reserves room for it in the layout. getItemOffsets adds space below each tagged row except the
 * adapter's last item. onDrawOver paints the line into that space only between two adjacent tagged
 * children. Both use the same drawable's intrinsic height, so the reserved gap and the drawn line
 * stay the same size.
 */
package com.sydato.android.feature.own_profile.connections.view.recyclerview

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

    companion object {
        const val CONNECTION_TAG = "ProfileConnection"
    }

    /**
     * Built once per decoration. mutate() gives the drawable its own state, so the color filter
     * does not tint other users of the same resource. The InsetDrawable shifts the visible line
     * right by the left margin, even though drawDivider sets bounds across the full canvas width.
     */
    private val divider: Drawable = run {
        val leftMargin = context.resources.getDimensionPixelSize(R.dimen.attendee_divider_left_margin)
        val color = ContextCompat.getColor(context, R.color.row_keyline)
        val originalDivider = ContextCompat.getDrawable(context, R.drawable.divider)!!
        originalDivider.mutate().apply {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }.let { InsetDrawable(it, leftMargin, 0, 0, 0) }
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child == null) return
        val top = child.bottom
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(0, top, c.width, bottom)
        divider.draw(c)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A null tag or a non-String tag becomes null here, so such rows are treated as untagged
        // and get no offset.
        val tag: String? = view.tag as? String
        if (tag == CONNECTION_TAG) {
            val itemPosition = parent.getChildLayoutPosition(view)
            // Compares a layout position with the item count, so only the last item gets no
            // bottom offset.
            if (itemPosition < state.itemCount - 1) {
                outRect.bottom = divider.intrinsicHeight
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The loop stops one short of the last child, so the i + 1 lookup below always finds a
        // neighbor. A line is drawn under child i only when both it and the next child carry the
        // tag.
        for (i in 0 until parent.childCount - 1) {
            val position = parent.getChildLayoutPosition(parent.getChildAt(i))
            if (position != RecyclerView.NO_POSITION) {
                val child = parent.getChildAt(i)
                val nextChild = if (i + 1 < parent.childCount) {
                    parent.getChildAt(i + 1)
                } else {
                    null
                }
                if (nextChild != null &&
                    child?.tag == CONNECTION_TAG &&
                    nextChild.tag == CONNECTION_TAG
                ) {
                    drawDivider(c, parent, parent.getChildAt(i))
                }
            }
        }
    }
}
