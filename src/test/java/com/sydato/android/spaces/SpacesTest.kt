/*
 * Exercises spaces from the home screen under Robolectric, against a local server created from the
 * seed file for each test. Every test starts the app with StartRunner.startApp and then follows
 * each screen the app starts through next(), which waits for the started intent and launches it
 * above home. The order of next() calls must therefore match the order in which the app starts
 * screens. Switching to a space not on the device takes two screens, the switch screen and then
 * the download, which fetchAndDownload steps through. shownSpace reduces the home screen to its
 * header titles and the passphrase tab's visibility, and the tests compare these to tell which
 * space is current.
 */
package com.sydato.android.spaces

import android.app.Activity
import android.app.AlertDialog.BUTTON_POSITIVE
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.StartRunner.Companion.views
import com.sydato.android.app.activity.SwitchSpaceActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.home.HomeActivity
import com.sydato.android.home.util.HomePage
import com.sydato.android.spaces.search.SpaceSearchActivity
import com.sydato.android.spaces.view.AddSpaceItemView
import com.sydato.android.spaces.view.OuterSpaceItemView
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.ui.component.ComponentEmptyState
import com.sydato.util.HomeRefreshEvent
import com.sydato.util.router.UriLauncher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Spaces from the home screen the app starts: the drawer, the space search, the
 * switch, a space's settings, the SSO splash of a gated space, space links and the refresh of the
 * current space. The stand-in server's seed has Events (the build's), Harbour Expo and the gated
 * Acme Staff.
 */
@RunWith(RobolectricTestRunner::class)
class SpacesTest {

    /**
     * Created for each test and closed in stop; patchSpace changes its copy of a space during a
     * test.
     */
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // commit writes synchronously, so the host is set before the app starts and makes its
        // first request.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        // Destroys every activity the tests started before the server closes.
        StartRunner.destroyAll()
        server.close()
    }

    /** Starts the activity the app started next, above the home screen (so not its task's root). */
    private fun next(): Activity = StartRunner.launch(StartRunner.waitFor { shadowOf(app).nextStartedActivity }!!, root = false)

    /**
     * Collects the text of every TextView under the view; used to read the drawer and its rows.
     */
    private fun texts(view: View) = views(view) { it is TextView }.map { (it as TextView).text.toString() }

    /**
     * Waits for exactly one drawer row holding the name; singleOrNull keeps polling while the row
     * is missing or doubled, and the !! fails the test if it never settles.
     */
    private fun drawerRow(home: Activity, name: String) =
        StartRunner.waitFor { views(home.window.decorView) { it is OuterSpaceItemView && name in texts(it) }.singleOrNull() }!!

    /** What the home screen shows of its space: the headers' titles and whether the passphrase tab is on. */
    private fun shownSpace(home: Activity): Pair<Set<String>, Boolean> {
        // Every collapsing toolbar counts, so the set holds a single title when all pages show the
        // same space.
        val titles = views(home.window.decorView) { it is CollapsingToolbarLayout }.map { (it as CollapsingToolbarLayout).title.toString() }
        // The tests expect the passphrase tab on for the build's space and off for the `harbour`
        // one.
        return titles.toSet() to home.findViewById<HomeBottomNavigationView>(R.id.bottomNavigation).menu.findItem(R.id.passphrase).isVisible
    }

    /** A space not on the device: the switch screen fetches it, the download stores it and makes it current. */
    private fun fetchAndDownload() {
        // The switch screen comes first, and the download is the screen it starts next.
        assertTrue(next() is SwitchSpaceActivity)
        val download = next()
        // The download screen finishing is the test's sign that the space is stored.
        StartRunner.waitFor { download.isFinishing }
    }

    /** The drawer lists the spaces and "add space"; a found space is added and shown; a row switches back. */
    @Test
    fun theDrawerAddsAFoundSpaceAndSwitchesBetweenSpaces() {
        val home = StartRunner.startApp(app, null)
        val list = home.findViewById<View>(R.id.spacesRecyclerView)
        // The list's texts serve as the failure message; before anything is added it holds the
        // build's space and the add row.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Events", "Spaces")))

        views(list) { it is AddSpaceItemView }.single().performClick()
        val search = next() as SpaceSearchActivity
        // A partial name is enough for the search.
        views(search.window.decorView) { it is EditText }.map { it as EditText }.single().setText("harb")
        // Lets tasks the search posts with a delay run before the results are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartRunner.waitFor { "Harbour Expo" in StartRunner.shownTexts(search) }
        views(search.window.decorView) { it is TextView && it.text == "Get" }.single().performClick()
        // Choosing Get finishes the search at once; the switch screen comes after it.
        assertTrue(search.isFinishing)
        fetchAndDownload()
        // The `harbour` space shows its name in every header and hides the passphrase tab.
        StartRunner.waitFor { shownSpace(home) == (setOf("Harbour Expo") to false) }
        assertEquals(setOf("Harbour Expo") to false, shownSpace(home))

        // A drawer row switches straight to a stored space, with no switch screen to step through.
        drawerRow(home, "Events").performClick()
        StartRunner.waitFor { shownSpace(home) == (setOf("Events") to true) }
        assertEquals(setOf("Events") to true, shownSpace(home))
        // The drawer now lists both spaces and the add row.
        assertTrue(StartRunner.waitFor { texts(list).containsAll(listOf("Events", "Harbour Expo", "Spaces")) }!!)
    }

    /** A space's settings remove it from the device; the home screen goes back to the build's space. */
    @Test
    fun spaceSettingsRemoveASpace() {
        val home = StartRunner.startApp(app, null)
        // Adds the `harbour` space by link so there is one to remove.
        UriLauncher.launch("gb://space/harbour", home)
        fetchAndDownload()

        // A long click on a space's row opens its settings screen.
        drawerRow(home, "Harbour Expo").performLongClick()
        next().findViewById<View>(R.id.removeSpaceButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // After the removal the app starts the home screen again.
        assertTrue(next() is HomeActivity)
        assertFalse(SpacesManager.get().spaceExists("harbour"))
        StartRunner.waitFor { shownSpace(home) == (setOf("Events") to true) }
        assertEquals(setOf("Events") to true, shownSpace(home))
        // The drawer updates asynchronously, so the test polls until the row is gone.
        StartRunner.waitFor { "Harbour Expo" !in texts(home.findViewById(R.id.spacesRecyclerView)) }
        assertFalse("Harbour Expo" in texts(home.findViewById(R.id.spacesRecyclerView)))
    }

    /**
     * A gated space's link brings up the SSO splash, whose button starts the SSO login
     * (without a network, its no-network page); closing the splash adds nothing.
     */
    @Test
    fun aGatedSpaceAsksForTheSsoLogin() {
        val home = StartRunner.startApp(app, null)
        // The gated space's link goes through the switch screen to the SSO splash instead of a
        // download.
        UriLauncher.launch("gb://space/acme", home)
        assertTrue(next() is SwitchSpaceActivity)
        val splash = next() as SSOLoginSplashActivity
        assertTrue(StartRunner.waitFor { "Log in to join this space." in StartRunner.shownTexts(splash) }!!)

        // With the default network inactive, the login screen shows its no-network page instead of
        // loading.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        splash.findViewById<View>(R.id.ssoLoginButton).performClick()
        // The login is read from the splash's own started intents, not the app's.
        val login = StartRunner.launch(shadowOf(splash).nextStartedActivity, root = false)
        assertEquals(AuthActivity::class.java, login.javaClass)
        assertTrue(StartRunner.waitFor { app.getString(R.string.SSO_NO_INTERNET_TEXT) in StartRunner.shownTexts(login) }!!)
        splash.findViewById<View>(R.id.closeButton).performClick()
        // RESULT_CANCELED together with the check below shows that closing the splash added
        // nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).resultCode)
        assertTrue(splash.isFinishing)
        assertFalse(SpacesManager.get().spaceExists("acme"))
    }

    /** Space links, and My Guides' empty state opening the current space's Find Guides page. */
    @Test
    fun spaceLinksOpenTheSpaceAndItsHomePage() {
        val home = StartRunner.startApp(app, null)
        UriLauncher.launch("gb://space/harbour", home)
        fetchAndDownload()
        // fetchAndDownload leaves the fetched space current.
        assertEquals("harbour", SpacesManager.get().currentSpace.uid)

        // The empty state's button on My Guides asks for the current space's Find Guides page.
        home.findViewById<View>(R.id.myGuidesPage).findViewById<ComponentEmptyState>(R.id.emptyState).button.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, page.component!!.className)
        // The page is sent as the ordinal of its HomePage entry in the "currentPage" extra; the
        // default of -1 would show that the extra is missing.
        assertEquals(HomePage.getPageByName(HomeActivity.PAGE_FIND_GUIDES).ordinal, page.getIntExtra("currentPage", -1))

        // A stored space opens at once; an unknown one closes the switch screen and changes nothing.
        UriLauncher.launch("gb://space/default", home)
        // A stored space needs no switch screen, so the home screen is started directly.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        StartRunner.waitFor { shownSpace(home) == (setOf("Events") to true) }
        assertEquals(setOf("Events") to true, shownSpace(home))
        UriLauncher.launch("gb://space/nowhere", home)
        // The switch screen finds no `nowhere` space and cancels.
        val switch = next()
        StartRunner.waitFor { switch.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(switch).resultCode)
        // `default` stays current.
        assertEquals("default", SpacesManager.get().currentSpace.uid)
    }

    /** A newer copy of a stored space whose icon cannot be fetched leaves the stored one, and the switch goes on. */
    @Test
    fun aSpaceUpdateWhoseIconFailsKeepsTheStoredSpace() {
        val home = StartRunner.startApp(app, null)
        // The server now holds a renamed copy of `default` whose icon url points at a file the
        // server does not have.
        patchSpace("default", """{"name": "Events Live", "icon_image": [{"url": "${server.url}/icons/missing.png", "width": 64, "height": 64}]}""")
        val switch = StartRunner.launch(SwitchSpaceActivity.makeIntent(home, "default"), root = false)
        StartRunner.waitFor { switch.isFinishing }
        // RESULT_OK shows that the switch still succeeds even though the icon failed.
        assertEquals(Activity.RESULT_OK, shadowOf(switch).resultCode)
        // The stored name, not the patched one, shows that the update was not taken.
        assertEquals("Events", SpacesManager.get().currentSpace.name)
    }

    /**
     * Sends the JSON as a PATCH to the server's endpoint for the space and closes the response.
     * The status is not checked, so a failed patch shows only through later assertions.
     */
    private fun patchSpace(uid: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url("${server.url}/api/spaces/$uid/").patch(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    /** The home screen takes a newer copy of its space; one that has become gated asks for the SSO login. */
    @Test
    fun theHomeScreenRefreshesItsSpace() {
        // Patched before startApp, so the home screen's first refresh already sees the new name.
        patchSpace("default", """{"name": "Events Live"}""")
        val home = StartRunner.startApp(app, null)
        StartRunner.waitFor { shownSpace(home) == (setOf("Events Live") to true) }
        assertEquals(setOf("Events Live") to true, shownSpace(home))

        // Makes `default` gated behind SSO on the server.
        patchSpace("default", """{"sso_url": "https://sso.events.test/", "is_gated_sso": true}""")
        // Posting the event triggers the home screen's refresh of its space, which now finds it
        // gated.
        HomeRefreshEvent(true).post()
        val splash = next() as SSOLoginSplashActivity
        assertTrue(StartRunner.waitFor { "Log in to switch to this space." in StartRunner.shownTexts(splash) }!!)
    }
}
