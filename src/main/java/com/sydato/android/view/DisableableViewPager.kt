/*
 * When disabled, both touch methods return false without calling ViewPager, so swipes neither turn
 * pages nor get taken away from child views. currentItem and nextPage still turn pages from code.
 */
package com.sydato.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager whose swiping can be switched off, so that only the code turns its pages.
 */
class DisableableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /** Turns to the next page, if there is one. */
    fun nextPage() {
        // With no adapter, or on the last page, nothing happens; otherwise it moves exactly one
        // page on.
        val count = adapter?.count ?: return
        if (currentItem < count - 1) {
            currentItem += 1
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)
}
