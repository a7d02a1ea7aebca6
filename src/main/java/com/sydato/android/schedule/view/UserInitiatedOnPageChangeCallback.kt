/*
 * Passes on only the page selections that come after the user drags the pager and lets it settle,
 * ignoring those from other causes. It records each scroll state, so subclasses implement just
 * onUserInitiatedPageSelected.
 */
package com.sydato.android.schedule.view

import androidx.viewpager2.widget.ViewPager2

abstract class UserInitiatedOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    private var previousState: Int? = null
    private var userScrollInitiated = false

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // A drag that turns into settling means the user released the page and the pager is moving
        // to a page, so a selection may follow.
        if ((previousState == ViewPager2.SCROLL_STATE_DRAGGING) && (state == ViewPager2.SCROLL_STATE_SETTLING)) {
            userScrollInitiated = true
        }
        // Clearing on idle stops an unused flag, as when a drag settles back onto the same page,
        // from letting through a later selection.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            userScrollInitiated = false
        }
        previousState = state
    }

    // Only forwards selections that follow a drag by the user.
    override fun onPageSelected(position: Int) {
        if (userScrollInitiated) {
            // Clearing the flag here means each drag forwards at most one selection.
            userScrollInitiated = false
            onUserInitiatedPageSelected(position)
        }
    }

    abstract fun onUserInitiatedPageSelected(position: Int)
}
