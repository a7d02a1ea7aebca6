/*
 * Opens home screen pages through app links and StartRunner, against one local server shared by
 * the whole class, and checks what each page shows or starts. The cases are the tab a home link
 * selects, My Guides before and after a download, the nearby card once location is granted, the
 * scanner behind the scan icon, and a guide refused for sign-in or for an unknown space. The seed
 * is copied and extended before the server starts: an SSO-gated space with one guide is added, and
 * nearby guides are switched on in the default space. A shadow of LocationServices hands out a
 * location client that always knows one fixed place. Each test points the host preference at the
 * server, and stop destroys the launched activities and clears sticky events.
 */
package com.sydato.android.home

import android.Manifest
import android.app.Activity
import android.location.Location
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.feed.view.NearbyGuidesCard
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.home.search.MyGuidesSearchView
import com.sydato.android.qrscanner.QRScannerActivity
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Proxy

/**
 * The home screen's pages and what they open: the tab a link names, a downloaded guide in My
 * Guides, nearby guides, the scanner, and a guide the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomePagesTest.FusedLocation::class], qualifiers = "w360dp-h2000dp")
class HomePagesTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The fused location provider that Play services would answer on a device: it knows one place. */
    @Implements(LocationServices::class)
    class FusedLocation {
        companion object {
            /**
             * Returns a dynamic proxy for the client interface. getLastLocation answers with a
             * finished task holding the fixed location; every other method answers with a finished
             * task holding null.
             */
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(activity: Activity) = Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                Tasks.forResult(if (method.name == "getLastLocation") Location("fused").apply { latitude = 37.78; longitude = -122.41 } else null)
            } as FusedLocationProviderClient
        }
    }

    // One server for the class: the home feed's repository keeps the host it was first made with.
    companion object {
        /**
         * Shared by every test and closed once, in close.
         */
        private lateinit var server: StandInServer

        /** The seed, with nearby guides on and a guide of a space behind an SSO sign-in. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            // Read as a plain JSON tree so it can be changed before the server reads it.
            val seed = JSONObject(File("stubs/server/seed.json").readText())
            val spaces = seed.getJSONObject("spaces")
            // The new space is a copy of the default one, made by a string round trip, so changes
            // to it leave the default space untouched. It then gets its own id and uid and is
            // marked as gated by SSO.
            spaces.put("campus", JSONObject(spaces.getJSONObject("default").toString())
                .put("id", 2).put("uid", "campus").put("is_gated_sso", true).put("sso_url", "https://sso.example.com"))
            // Turns on nearby guides, so the find-guides page can show the nearby card.
            spaces.getJSONObject("default").put("nearby_guides_enabled", true)
            // Guide 301 belongs only to the new space, so fetching it there meets the sign-in
            // gate.
            seed.getJSONArray("guides").put(JSONObject().put("id", 301).put("product_identifier", "gb301")
                .put("name", "Campus Day").put("spaces", JSONArray().put("campus")))
            // The changed seed goes to a temp file that is deleted on exit, because the server is
            // built from a file.
            server = StandInServer(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
        }

        @AfterClass
        @JvmStatic
        fun close() = server.close()
    }

    @Before
    fun host() {
        // Written before every test: Robolectric resets application state between tests, while the
        // server lives across them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Resolves the link to an intent, failing through !! if no launcher handles it, and starts it
     * through StartRunner.
     */
    private fun open(link: String) = StartRunner.launch(UriLauncher.getIntent(link, context)!!)

    /**
     * Texts of every shown TextView under the view, in the order that StartRunner.views returns
     * them.
     */
    private fun texts(view: View) = StartRunner.views(view) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aHomeLinkOpensItsTab() {
        // Each pair is the page name used in the link and the bottom navigation item that the link
        // must select.
        for ((page, tab) in listOf("my_guides" to R.id.myGuides, "passphrase" to R.id.passphrase)) {
            val home = open("gb://home/$page")
            assertEquals(tab, home.findViewById<HomeBottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        }
    }

    @Test
    fun myGuidesListsADownloadedGuide() {
        // Looks the page up anew on each call, because every open builds a new home activity; the
        // later call reads the page shown after the download.
        fun page() = StartRunner.views(open("gb://home/my_guides").window.decorView) { it is MyGuidesSearchView }.single()
        val feed = page() // the feed's invite-only card, not the search's "no guides" line
        // waitFor polls until the condition holds; if it never does, the assertion after it fails
        // with the shown texts as its message.
        StartRunner.waitFor { "Partner Summit" in texts(feed) }
        assertTrue(texts(feed).toString(), "Partner Summit" in texts(feed))
        // The fetch screen finishes once the details arrive; the intent it started is taken from
        // the app's started intents and launched, and its download button is tapped.
        val fetch = StartRunner.launch(FetchGuideDetailsActivity.makeIntent(context, 101, "default"))
        StartRunner.waitFor { fetch.isFinishing }
        StartRunner.launch(shadowOf(context).nextStartedActivity).findViewById<Button>(R.id.download).performClick()
        // The download is complete when the guide set holds 101; only then is My Guides opened
        // again.
        StartRunner.waitFor { GuideSet.get().contains(101) }
        val page = page()
        StartRunner.waitFor { "Tech Conference 2030" in texts(page) }
        assertTrue(texts(page).toString(), "Tech Conference 2030" in texts(page))
    }

    @Test
    fun theNearbyCardShowsTheGuidesNearTheUser() {
        val home = open("gb://home/find_guides")
        // Waits for the request-location button to be shown; if it never is, the failure lists the
        // texts on screen.
        val ask = StartRunner.waitFor { home.findViewById<View>(R.id.requestLocationButton)?.takeIf { it.isShown } }
            ?: throw AssertionError(StartRunner.shownTexts(home).toString())
        // Granted before the tap, so the app finds the permission already held and reads the
        // shadowed provider's location.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ask.performClick()

        val nearby = StartRunner.waitFor { StartRunner.views(home.window.decorView) { it is NearbyGuidesCard }.firstOrNull() }
            ?: throw AssertionError(StartRunner.shownTexts(home).toString())
        // Waits until one of the guides is listed, then checks that both are.
        StartRunner.waitFor { "City Music Festival" in texts(nearby) }
        assertTrue(texts(nearby).toString(), texts(nearby).containsAll(listOf("Tech Conference 2030", "City Music Festival")))
    }

    @Test
    fun theScanIconOpensAScanningScanner() {
        // Camera permission is granted up front, so the scanner can start scanning.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val home = open("gb://home/find_guides")
        // The scan icon is found by its content description, among shown views only.
        StartRunner.views(home.window.decorView) { it.isShown && it.contentDescription == context.getString(R.string.SCAN) }.first().performClick()
        // Skips started intents that have no component until it reaches the first one that has
        // one; if the queue runs out first, first throws NoSuchElementException.
        val next = generateSequence { shadowOf(context).nextStartedActivity }.first { it.component != null }
        assertEquals(QRScannerActivity::class.java.name, next.component!!.className)
        val scanner = StartRunner.launch(next)
        assertTrue((StartRunner.views(scanner.window.decorView) { it is QRScannerView }.single() as QRScannerView).scanning)
    }

    @Test
    fun aGuideTheServerRefusesOpensItsSpacesSignInOrAnError() {
        // Guide 301 exists only in the SSO-gated space, so the fetch ends by starting that space's
        // sign-in splash rather than the download screen.
        val fetch = StartRunner.launch(FetchGuideDetailsActivity.makeIntent(context, 301, "campus"))
        StartRunner.waitFor { fetch.isFinishing }
        assertEquals(SSOLoginSplashActivity::class.java.name, shadowOf(context).nextStartedActivity?.component?.className)

        // A space that the server does not know: the error dialog.
        StartRunner.launch(FetchGuideDetailsActivity.makeIntent(context, 301, "gone"))
        // waitFor returns the latest dialog once there is one; its message must be the generic
        // error text.
        val dialog = StartRunner.waitFor { ShadowDialog.getLatestDialog() }
        assertEquals(context.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN),
            dialog?.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
