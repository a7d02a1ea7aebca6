/*
 * Adds space around list items through item offsets only and draws nothing; an item's position
 * decides whether each side gets edgePadding or half of spacing.
 */
package com.sydato.ui.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: spacing between neighbouring items and edgePadding before the first and
 * after the last, along the list's orientation.
 */
class MarginItemDecoration(
    private val spacing: Int,
    private val edgePadding: Int,
    private val orientation: Orientation,
) : RecyclerView.ItemDecoration() {

    enum class Orientation { HORIZONTAL, VERTICAL }

    constructor(spacing: Float, edgePadding: Float, orientation: Orientation) :
        this(spacing.toInt(), edgePadding.toInt(), orientation)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Uses the state's item count, so a list with a single item puts edgePadding on both sides
        // of it, because position 0 is also the last.
        val last = state.itemCount - 1
        val before = if (position == 0) edgePadding else spacing / 2
        // The split adds up for odd spacing: with spacing 5, an item keeps 3 after it and the next
        // item 2 before it, a gap of 5.
        val after = if (position == last) edgePadding else spacing - spacing / 2
        when (orientation) {
            Orientation.HORIZONTAL -> outRect.set(before, 0, after, 0)
            Orientation.VERTICAL -> outRect.set(0, before, 0, after)
        }
    }
}
