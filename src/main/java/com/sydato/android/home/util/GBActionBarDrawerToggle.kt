/*
 * Drawer toggle that also sends a MenuDrawerOpened analytics event recording whether the drawer
 * was opened by swipe or by tap. A swipe is detected from drawer state changes: openMethod
 * remembers the last non-settling state, and onDrawerOpened reports a swipe only if that state was
 * dragging. A tap is reported whenever the home menu item is selected, before the toggle handles
 * it.
 */
package com.sydato.android.home.util

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R

open class GBActionBarDrawerToggle(activity: AppCompatActivity, view: DrawerLayout) : ActionBarDrawerToggle(activity, view, R.string.OPEN_BUTTON, R.string.CLOSE) {

    private var openMethod: Int = -1

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)

        if (openMethod == DrawerLayout.STATE_DRAGGING) {
            sendDrawerMetricEvent(true)
        }

        openMethod = -1
    }

    override fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)

        // Settling is skipped so that a drag followed by a release still reads STATE_DRAGGING when
        // the drawer finishes opening.
        if (newState != DrawerLayout.STATE_SETTLING) {
            openMethod = newState
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            sendDrawerMetricEvent(false)
        }

        return super.onOptionsItemSelected(item)
    }

    fun sendDrawerMetricEvent(isSwipe: Boolean) {
        AnalyticsTrackerUtil.trackEvent(
                TrackerEventBuilder()
                        .setEvent("MenuDrawerOpened")
                        .addProperty("open_method", (if (isSwipe) "swipe" else "tap"))
                        .build()
        )
    }
}
