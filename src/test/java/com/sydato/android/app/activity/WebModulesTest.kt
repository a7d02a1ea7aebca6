package com.sydato.android.app.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.ListView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.sydato.android.app.activity.video.VideoActivity
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.home.HomeActivity
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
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
 * The guide's web modules on the stand-in server's media (the web page, the RSS feed and its items,
 * the video player) and the links that leave the app.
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
        // On a busy machine the download can take longer than one wait.
        repeat(3) { StartRunner.waitFor { GuideSet.get().contains(101) } }
        assertTrue(GuideSet.get().contains(101))
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        // The guide-scoped caches (its database session) go with this test's app.
        com.sydato.persistence.Persistence.clearGuideScope(101L)
        server.close()
    }

    /** A module of guide 101 as its menu item's link opens it, with the item's data source. */
    private fun module(name: String, dataSource: String): Activity =
        StartRunner.launch(UriLauncher.getIntent("gb://guide/101/$name?dataSource=$dataSource", context)!!)

    private fun next(): Activity = StartRunner.launch(shadowOf(context).nextStartedActivity)

    /** The feed lists the seeded items; one opens with its date, and its link goes on to the router. */
    @Test
    fun theRssModuleListsTheFeedAndOpensAnItem() {
        val rss = module("rss", "${server.url}/media/rss/conference-news")
        assertEquals(RssActivity::class.java, rss.javaClass)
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
        val page = shadowOf(context).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://news.example.org/rooms", page.getStringExtra("url"))
    }

    /** The web item loads its page. */
    @Test
    fun theWebModuleLoadsItsPage() {
        val url = "${server.url}/media/page/welcome"
        val web = module("web", url)
        assertEquals(WebActivity::class.java, web.javaClass)
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webviewDisplay)).lastLoadedUrl)
    }

    /** The page's own site gets the guide's script with the attendee data; a page on another site that a link leads to does not. */
    @Test
    fun onlyTheGuidesOwnPagesGetTheAttendeeData() {
        val url = "${server.url}/media/page/welcome"
        val view = module("web", url).findViewById<WebView>(R.id.webviewDisplay)
        val client = shadowOf(view).webViewClient
        client.onPageFinished(view, "https://news.example.org/rooms")
        assertEquals(null, shadowOf(view).lastEvaluatedJavascript)
        client.onPageFinished(view, url)
        assertTrue(shadowOf(view).lastEvaluatedJavascript.startsWith("var Guidebook = "))
    }

    /** A PDF page goes to a viewer, a page marked for a new tab to the browser, and the page's own mail, +ext and app links leave it. */
    @Test
    fun theWebModuleHandsOnWhatItDoesNotShow() {
        val pdf = "${server.url}/media/pdf/programme.pdf"
        val pdfPage = module("web", pdf)
        assertTrue(pdfPage.findViewById<View>(R.id.openPdfButton).isShown)
        assertEquals(pdf, shadowOf(context).nextStartedActivity.dataString)

        val tab = module("web", "https://tickets.example.org/&openInNewTab=true")
        assertEquals("https://tickets.example.org/", shadowOf(context).nextStartedActivity.dataString)
        assertTrue(tab.isFinishing)

        val view = module("web", "${server.url}/media/page/welcome").findViewById<WebView>(R.id.webviewDisplay)
        val client = shadowOf(view).webViewClient
        for ((link, opened) in listOf("mailto:info@example.org" to "mailto:info@example.org",
                "http+ext://tickets.example.org/" to "http://tickets.example.org/")) {
            assertTrue(link, client.shouldOverrideUrlLoading(view, link))
            assertEquals(opened, shadowOf(context).nextStartedActivity.dataString)
        }
        assertTrue(client.shouldOverrideUrlLoading(view, "gb://home"))
        assertEquals(HomeActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    /** Web links open in the app's web screen, other apps' links and gb://external go to the apps that view them. */
    @Test
    fun outsideLinksLeaveTheApp() {
        assertEquals(WebViewActivity::class.java.name, UriLauncher.getIntent("https://example.org/a", context)!!.component!!.className)
        for ((link, opened) in listOf("mailto:info@example.org" to "mailto:info@example.org",
                "gb://external/?url=https%3A%2F%2Fexample.org%2Fb" to "https://example.org/b")) {
            val intent = UriLauncher.getIntent(link, context)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(opened, intent.dataString)
        }
    }

    /** The video item plays the stand-in's file. */
    @Test
    fun theVideoModulePlaysTheItemsFile() {
        val url = "${server.url}/media/video/teaser.mp4"
        val video = module("video", url)
        assertEquals(VideoActivity::class.java, video.javaClass)
        assertEquals(url, shadowOf(video.findViewById<VideoView>(R.id.videoView)).videoURIString)
        assertEquals("ftyp", URL(url).openStream().use { String(it.readNBytes(8), Charsets.US_ASCII).substring(4) })
    }

    /** The PDF item downloads its document and hands the file to a viewer by its intent. */
    @Test
    fun thePdfModuleHandsTheDownloadedFileToAViewer() {
        val viewer = UriLauncher.getIntent("gb://guide/101/pdf?dataSource=${server.url}/media/pdf/programme.pdf", context)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val file = File(context.cacheDir, "pdf/programme.pdf")
        assertEquals(FileProvider.getUriForFile(context, "com.sydato.apps.uilstate.android.provider", file), viewer.data)
        assertEquals("%PDF", String(file.readBytes(), 0, 4, Charsets.US_ASCII))
    }

    /** The other-app item opens its app's link, or the app's store page while no app takes it. */
    @Test
    fun theExternalAppModuleOpensItsAppOrItsStorePage() {
        StartRunner.launch(UriLauncher.getIntent("gb://guide/101/externalApp/1", context)!!)
        assertEquals("market://details?id=org.example.rides", shadowOf(context).nextStartedActivity.dataString)

        val app = ComponentName("org.example.rides", "org.example.rides.RideActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(app)
        shadowOf(context.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("rides")
        })
        StartRunner.launch(UriLauncher.getIntent("gb://guide/101/externalApp/1", context)!!)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals("rides://ride/", opened.dataString)
        assertEquals("org.example.rides", opened.`package`)
    }

    /** A feed address that is no URL, or that nothing answers, is told to the user. */
    @Test
    fun aBadOrUnreachableFeedIsTold() {
        module("rss", "news")
        StartRunner.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.RSS_INVALID_URL), ShadowToast.getTextOfLatestToast())

        module("rss", "http://127.0.0.1:9/feed")
        StartRunner.waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals(context.getString(R.string.NO_DATA_CONNECTION), ShadowToast.getTextOfLatestToast())
    }
}
