/*
 * Runs the download of guide 101 end to end under Robolectric. The guide's details come from a
 * local seeded server, and DownloadGuideActivity is built from the intent that its start method
 * fires. A tap on the download button then fetches the bundle, adds the guide to GuideSet and
 * opens the guide's link. start swaps in a recording analytics tracker, initialises RxDownloader
 * and replaces the UriLauncher provider so that the opened link lands in opened; stop resets both
 * globals and closes the server. The two lists are the only state shared by the tracker, the
 * launcher and the test, which reads them after pumping the main looper.
 */
package com.sydato.android.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.TrackerEvent
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.activity.AboutActivity
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.router.UriLauncher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Download a guide (the guide's details screen): a tap on the download button fetches the guide's
 * bundle from the server, the guide joins the guide set, and the guide is opened in its space.
 */
@RunWith(RobolectricTestRunner::class)
class GuideDownloadTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Links handed to the launcher provider, in order; its first entry ends the wait in the test.
     */
    private val opened = mutableListOf<String>()
    /**
     * Only names passed to trackEvent are recorded here; enqueued events are dropped.
     */
    private val tracked = mutableListOf<String>()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // The build's default space, the one the guide is downloaded into.
        SpacesManager.get().add(DefaultSpace(context))
        // Analytics that keeps the events' names, in place of the app's back end.
        AnalyticsTrackerFactory.getInstance().tracker = object : AnalyticsTracker {
            override fun trackEvent(event: TrackerEvent) { tracked += event.eventName }
            override fun enqueueTrackingEvent(event: TrackerEvent) {}
            override fun enqueueTrackingEvent(key: String, event: TrackerEvent) {}
            // No event is ever queued, so dequeue always yields null and isTrackingEventQueued
            // always yields false.
            override fun dequeueTrackingEvent(key: String): TrackerEvent? = null
            override fun isTrackingEventQueued(key: String) = false
            override fun registerPersistentProperty(key: String, value: String) {}
            override fun registerPersistentPropertyOnce(key: String, value: String) {}
            override fun registerPersistentPropertyOnce(key: String, value: Int) {}
            override fun unregisterPersistentProperty(key: String) {}
        }
        // The downloader as the app sets it up (bundles fetched off the main thread, told on it).
        RxDownloader.init(Schedulers.io(), AndroidSchedulers.mainThread(), 2)
        // Records the link the screen opens once the guide is on the device.
        UriLauncher.setLauncherProvider { uri, _ ->
            arrayOf(object : UriLauncher(uri) {
                // Every link passes validation.
                override fun validate(context: Context) {}
                // Builds an intent for AboutActivity and records the link at the moment the intent
                // is built, so opened fills even if that activity never runs.
                override fun getIntent(context: Context): Intent = Intent(context, AboutActivity::class.java).also { opened += uri }
            })
        }
    }

    @After
    fun stop() {
        // Both settings are process-wide, so leaving them in place would carry this test's
        // replacements into later tests.
        AnalyticsTrackerFactory.getInstance().tracker = null
        UriLauncher.setLauncherProvider(null)
        server.close()
    }

    @Test
    fun theDownloadButtonInstallsTheGuideAndOpensIt() {
        val guide = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        // Precondition: the guide is not yet installed, so the later contains check proves that
        // the download added it.
        assertFalse(GuideSet.get().contains(101))

        // The start method needs an activity to launch from; its shadow records the started intent
        // instead of running it.
        val from = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        DownloadGuideActivity.start(from, guide, DownloadExtras.Builder().downloadMethod("browse").gatingMethod("public").preferredSpace("default").build())
        // This intent carries the guide and its extras exactly as DownloadGuideActivity.start
        // packed them.
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(DownloadGuideActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.download).performClick()

        // Waits up to twenty seconds, pumping the main looper every 20 ms, until the launcher is
        // asked for the guide's link. The downloader reports on the main thread, so without idle()
        // no result would ever arrive.
        val deadline = System.currentTimeMillis() + 20_000
        while (opened.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(GuideSet.get().contains(101))
        // Exactly one recorded link, the guide's link in the default space, shows that the guide
        // was opened once.
        assertEquals(listOf("gb://space/default/guide/101"), opened)
        // The tracked list is the failure message, so a failure shows which events were tracked
        // instead.
        assertTrue(tracked.toString(), "GuideDownload" in tracked)
    }
}
