/*
 * Draws a tinted divider under each laid-out RecyclerView row. The constructor builds the tinted
 * drawable once. getItemOffsets reserves its intrinsic height below every row, and onDrawOver
 * paints the divider into that gap after the rows are drawn.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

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

class GuestsDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable

    init {
        val rowKeyLineColor = ContextCompat.getColor(context, R.color.row_keyline)
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider)!!.mutate()
        drawable.setColorFilter(rowKeyLineColor, PorterDuff.Mode.SRC_ATOP)
        divider = InsetDrawable(drawable, 0, 0, 0, 0)
    }


    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        if (child != null) {
            val top = child.bottom
            val bottom = top + divider.intrinsicHeight
            // The divider spans the full canvas width from the row's bottom edge. For example, a
            // row ending at y=200 with a 1px divider fills 200 to 201.
            divider.setBounds(0, top, c.width, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets this gap, including the last one.
        outRect.bottom = divider.intrinsicHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            // Children whose layout position is NO_POSITION get no divider.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) != RecyclerView.NO_POSITION) {
                drawDivider(c, parent, parent.getChildAt(i))
            }
        }
    }
}
