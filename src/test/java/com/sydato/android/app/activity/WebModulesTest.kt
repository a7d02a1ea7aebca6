package com.sydato.android.app.activity

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import com.sydato.android.app.activity.video.VideoActivity
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * The guide's web modules on the stand-in server's media: the RSS feed, its items and the links
 * they open, and the video player.
 */
@RunWith(RobolectricTestRunner::class)
class WebModulesTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        StartRunner.startApp(context, null)
        val fetch = StartRunner.launch(FetchGuideDetailsActivity.makeIntent(context, 101, "default"))
        StartRunner.waitFor { fetch.isFinishing }
        StartRunner.launch(shadowOf(context).nextStartedActivity).findViewById<Button>(R.id.download).performClick()
        StartRunner.waitFor { GuideSet.get().contains(101) }
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
    }

    /** A module of guide 101 as its menu item opens it, with the menu item's data source. */
    private fun module(type: Class<out Activity>, dataSource: String): Activity =
        StartRunner.launch(Intent(context, type).apply {
            GuideParams("default", 101).setAsExtras(this)
            putExtra("dataSource", dataSource)
        })

    private fun next(): Activity = StartRunner.launch(shadowOf(context).nextStartedActivity)

    /** Job 145: the feed lists the seeded items; one opens with its date, and its link goes on to the router. */
    @Test
    fun theRssModuleListsTheFeedAndOpensAnItem() {
        val rss = module(RssActivity::class.java, "${server.url}/media/rss/conference-news")
        val list = rss.findViewById<ListView>(R.id.rssList)
        StartRunner.waitFor { list.adapter.count == 2 }
        val titles = StartRunner.shownTexts(rss)
        assertTrue(titles.toString(), titles.containsAll(listOf("Keynote speakers announced", "Workshop rooms moved to Hall B")))

        list.performItemClick(list.getChildAt(1), 1, 1)
        val item = next()
        assertEquals(RssInfoActivity::class.java, item.javaClass)
        val texts = StartRunner.shownTexts(item)
        assertTrue(texts.toString(), texts.containsAll(listOf("Workshop rooms moved to Hall B", "https://news.example.org/rooms")))
        item.findViewById<TextView>(R.id.rssLink).performClick()
        assertEquals("https://news.example.org/rooms", shadowOf(context).nextStartedActivity.dataString)
    }

    /** Job 146: the video item plays the stand-in's file. */
    @Test
    fun theVideoModulePlaysTheItemsFile() {
        val url = "${server.url}/media/video/teaser.mp4"
        val video = StartRunner.launch(Intent(context, VideoActivity::class.java).apply {
            GuideParams("default", 101).setAsExtras(this)
            putExtra("url", url)
        })
        assertEquals(url, shadowOf(video.findViewById<VideoView>(R.id.videoView)).videoURIString)
        assertEquals("ftyp", URL(url).openStream().use { String(it.readNBytes(8), Charsets.US_ASCII).substring(4) })
    }

    /** A feed address that is no URL, or that nothing answers, is told to the user. */
    @Test
    fun aBadOrUnreachableFeedIsTold() {
        module(RssActivity::class.java, "news")
        StartRunner.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.RSS_INVALID_URL), ShadowToast.getTextOfLatestToast())

        module(RssActivity::class.java, "http://127.0.0.1:9/feed")
        StartRunner.waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals(context.getString(R.string.NO_DATA_CONNECTION), ShadowToast.getTextOfLatestToast())
    }
}
