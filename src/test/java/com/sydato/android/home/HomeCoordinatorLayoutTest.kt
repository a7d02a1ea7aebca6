/*
 * Checks that HomeCoordinatorLayout holds back drags while home loading is in progress. The page
 * gets a child that counts the move events it receives, is laid out at 200 by 200 and is attached
 * by hand; it is then fed a down event and a move event. A sticky loading-started event blocks the
 * move, and a loading-complete event lets the next move through. Sticky events are cleared before
 * and after each test, so one left on the bus cannot affect another test's page.
 */
package com.sydato.android.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.sydato.android.home.event.HomeLoadingCompleteEvent
import com.sydato.android.home.event.HomeLoadingStartedEvent
import com.sydato.android.home.view.HomeCoordinatorLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * While the feed loads, a home page does not scroll: move events are swallowed until loading
 * completes, while taps still reach the page.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCoordinatorLayoutTest {

    private val page = HomeCoordinatorLayout(RuntimeEnvironment.getApplication(), null)
    private val child = object : FrameLayout(RuntimeEnvironment.getApplication()) {
        var moves = 0
        // Returns true for every event, so the child claims the whole gesture; only ACTION_MOVE
        // events are counted.
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_MOVE) moves++
            return true
        }
    }

    @Before
    @After
    fun clear() {
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** A finger put down on the page and moved; returns how many moves reached the page's content. */
    private fun move(): Int {
        val before = child.moves
        // Both events share one down time; the move comes 10 ms later and 20 px lower, going from
        // y 10 to y 30.
        val now = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10f, 30f, 0))
        // Difference in the counter: 0 when the page swallowed the move, 1 when it passed the move
        // on.
        return child.moves - before
    }

    @Test
    fun scrollingWaitsForTheFeedToLoad() {
        page.addView(child, FrameLayout.LayoutParams(200, 200))
        page.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 200, 200)
        // Called by hand because the view has no window that would call it.
        page.onAttachedToWindow()

        // Posted sticky, so a subscriber that registers later still sees that loading has started.
        HomeLoadingStartedEvent(true).postSticky()
        assertTrue(move() == 0)

        HomeLoadingCompleteEvent().post()
        assertFalse(move() == 0)
        page.onDetachedFromWindow()
    }
}
