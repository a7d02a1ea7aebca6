/*
 * Swaps the global tracker in AnalyticsTrackerFactory for a Recorder while the test instance is
 * built, and restores the app's tracker in @After. Events queued through AnalyticsTrackerUtil end
 * up in the Recorder, which keeps queued events by key and removes them on dequeue. An event that
 * leaves the queue and goes out shows up in tracked. The web page is opened and left by driving
 * its Activity lifecycle, then StartRunner.settle lets the pending work finish.
 */
package com.sydato.android.controller.analytics

import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.WebActivity
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.persistence.events.GuideDeleted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/**
 * Screen tracking: a sponsor banner's page is timed from when it shows until it is left, and its
 * queued BannerTapped event then goes out with the duration; a web page opened without a banner
 * tap sends nothing. A guide's download event queued under its product identifier goes out
 * unfinished when the guide is removed (the metrics listener that the app starts).
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTrackingTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /** The analytics back end, as the app's tracker keeps its queue; tracked events are kept here. */
    private class Recorder : AnalyticsTracker {
        // Keyed by event name when no key is given, so a second event of the same name replaces
        // the first.
        val queued = mutableMapOf<String, TrackerEvent>()
        val tracked = mutableListOf<TrackerEvent>()
        override fun trackEvent(event: TrackerEvent) { tracked += event }
        override fun enqueueTrackingEvent(event: TrackerEvent) { queued[event.eventName] = event }
        override fun enqueueTrackingEvent(key: String, event: TrackerEvent) { queued[key] = event }
        override fun dequeueTrackingEvent(key: String) = queued.remove(key)
        override fun isTrackingEventQueued(key: String) = key in queued
        override fun registerPersistentProperty(key: String, value: String) {}
        override fun registerPersistentPropertyOnce(key: String, value: String) {}
        override fun registerPersistentPropertyOnce(key: String, value: Int) {}
        override fun unregisterPersistentProperty(key: String) {}
    }

    /**
     * Must be read before the next line installs the Recorder; property initialisers run in this
     * order.
     */
    private val appTracker = AnalyticsTrackerFactory.getInstance().tracker
    private val recorder = Recorder().also { AnalyticsTrackerFactory.getInstance().tracker = it }

    @After
    fun stop() {
        AnalyticsTrackerFactory.getInstance().tracker = appTracker
    }

    private fun openAndLeaveWebPage() {
        val page = Robolectric.buildActivity(WebActivity::class.java,
            rule.intent("web?dataSource=${rule.server.url}/media/page/welcome")).setup()
        // Pausing, stopping and destroying in sequence stands for the user leaving the page, which
        // is when the timing ends.
        page.pause().stop().destroy()
        StartRunner.settle()
    }

    @Test
    fun aBannersPageIsTimedUntilItIsLeft() {
        openAndLeaveWebPage()
        // With no BannerTapped event queued, leaving the page tracks none.
        assertTrue(recorder.tracked.none { it.eventName == "BannerTapped" })

        // As a tap on the sponsor banner queues it before its page opens.
        AnalyticsTrackerUtil.enqueueTrackingEvent(TrackerEventBuilder().setEvent("BannerTapped").addProperty("sponsor_id", 5).build(), 1L)
        openAndLeaveWebPage()
        StartRunner.waitFor { recorder.tracked.any { it.eventName == "BannerTapped" } }
        // single also proves the event went out once, not once per page visit.
        val banner = recorder.tracked.single { it.eventName == "BannerTapped" }
        assertEquals(5, banner.getProperties()["sponsor_id"])
        assertTrue(banner.getProperties().containsKey("duration"))
    }

    @Test
    fun aRemovedGuidesQueuedDownloadEventGoesOutUnfinished() {
        AnalyticsTrackerUtil.enqueueTrackingEvent("guide-9", TrackerEventBuilder().setEvent("GuideDownload").build())
        // The removal posts its event off the main thread, as RemoveGuideUseCase does.
        Thread { GuideDeleted.post("guide-9") }.apply { start(); join() }
        StartRunner.waitFor { recorder.tracked.count { it.eventName == "GuideDownload" } == 2 }
        // The rule's own download of its guide went out finished.
        assertEquals(listOf(true, false), recorder.tracked.filter { it.eventName == "GuideDownload" }.map { it.getProperties()["did_complete"] })
    }
}
