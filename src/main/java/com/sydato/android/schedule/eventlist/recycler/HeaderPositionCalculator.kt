/*
 * Decides, for a sticky-headers RecyclerView, where a new header begins and whether an item's
 * header should stick right now. hasNewHeader compares an item's header id with its neighbour in
 * layout order. hasStickyHeader checks whether the item has scrolled to or past the leading inset
 * edge. A header id of 0 means no header in both checks.
 */
package com.sydato.android.schedule.eventlist.recycler

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider

import android.graphics.Rect
import android.view.View

class HeaderPositionCalculator(
    private val adapter: StickyRecyclerHeadersAdapter<*>,
    headerProvider: HeaderProvider,
    orientationProvider: OrientationProvider,
    private val dimensionCalculator: DimensionCalculator
) : com.timehop.stickyheadersrecyclerview.HeaderPositionCalculator(adapter, headerProvider, orientationProvider, dimensionCalculator) {

    /**
     * Scratch rect that each hasStickyHeader call overwrites with the item view's insets.
     */
    private val tempRect = Rect()

    private fun indexOutOfBounds(position: Int): Boolean {
        return position < 0 || position >= adapter.itemCount
    }

    override fun hasNewHeader(position: Int, isReverseLayout: Boolean): Boolean {
        if (indexOutOfBounds(position)) {
            return false
        }

        val headerId = adapter.getHeaderId(position)
        if (headerId == 0L) {
            return false
        }

        // The item before this one in layout order is position - 1 normally and position + 1 in a
        // reversed layout; e.g. ids [5, 5, 7] unreversed give true at 0 and 2 and false at 1.
        val indexShift = if (isReverseLayout) 1 else -1
        val offsetPosition = position + indexShift
        // Only the first item has no neighbour here, so the -1 fallback never decides the result:
        // the firstItem test already returns true for it.
        val prevHeaderId = if (indexOutOfBounds(offsetPosition)) {
            -1L
        } else {
            adapter.getHeaderId(offsetPosition)
        }

        val firstItem = if (isReverseLayout) adapter.itemCount - 1 else 0

        return position == firstItem || headerId != prevHeaderId
    }

    override fun hasStickyHeader(itemView: View, orientation: Int, position: Int): Boolean {
        super.hasStickyHeader(itemView, orientation, position)

        dimensionCalculator.calculateInsets(tempRect, itemView)

        // Orientation 1 is vertical
        val offset = if (orientation == 1) itemView.top else itemView.left
        val margin = if (orientation == 1) tempRect.top else tempRect.left

        // Sticky once the leading edge reaches the inset margin; e.g. top -10 against margin 0
        // gives true, top 4 gives false.
        return offset <= margin && adapter.getHeaderId(position) != 0L
    }
}
