/*
 * A layout manager that changes where scrolling lands: animated scrolls line the target's leading
 * edge up with the list's start, and snapToPosition does the same without animation.
 */
package com.sydato.ui.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scrolls, and snaps, bring the target item to the start of
 * the list rather than just into view.
 */
open class LinearLayoutManagerWithCustomScrollers(context: Context?) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is made for each call, and startSmoothScroll stops any scroll still
        // running.
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /** Jumps to the item at once, putting it at the start of the list. */
    fun snapToPosition(position: Int) {
        // An offset of 0 puts the item's start at the list's start padding; the jump takes effect
        // on the next layout pass.
        scrollToPositionWithOffset(position, 0)
    }
}
