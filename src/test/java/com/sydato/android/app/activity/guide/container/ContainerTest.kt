package com.sydato.android.app.activity.guide.container

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.AboutActivity
import com.sydato.android.app.activity.RssActivity
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.spaces.DefaultSpace
import com.sydato.attendees.view.AttendeesActivity
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.SurveyActivity
import com.sydato.util.router.UriLauncher
import com.sydato.android.controller.urilauncher.CouldNotCreateIntentException
import com.sydato.android.controller.urilauncher.GuideUriParser
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.android.feature.custom_list_items.CustomListItemsFragment
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.privacy.GuideSetupActivity
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity
import com.sydato.android.view.CheckInResultDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The guide container as the program opens it: the download button and a guide link open it, its
 * drawer lists the guide's menu, and a menu item opens its module's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
    }

    /**
     * Containers in the order opened; stop() tears them down in reverse because they listen to
     * app-wide events.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<ContainerActivity>>()

    /**
     * setup() runs create, start and resume before the test reads the activity.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ContainerActivity::class.java, intent).also { opened += it }.setup()

    /** The containers go (they listen to the app's events), the user signs out, the guide closes. */
    @After
    fun stop() {
        // runCatching keeps one failing teardown from skipping the rest, the logout and the server
        // close.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        com.sydato.android.manager.AccountManager(context).logout()
        com.sydato.android.util.AppStateUtil.onGuideClosed()
        server.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Downloads the guide (101 unless named) from its download button; the intent the button starts next. */
    private fun downloadGuide(id: Int = 101): Intent {
        // The guide's details are fetched straight from the API to give the download screen its
        // data.
        val guide = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(id, "default").execute().body()!!
        // AboutActivity is only the activity that launches the download screen, so its started
        // intent can be read from its shadow.
        val from = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        DownloadGuideActivity.start(from, guide, DownloadExtras.Builder().downloadMethod("browse").gatingMethod("public").preferredSpace("default").build())
        // The download screen is built from the intent start() issued, with the guide and extras
        // that call put in it.
        val download = Robolectric.buildActivity(DownloadGuideActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        download.findViewById<Button>(R.id.download).performClick()
        var opened: Intent? = null
        // Polls until the download screen starts its next activity, which happens once the guide
        // is installed; that intent is returned.
        idleUntil { opened = shadowOf(download).nextStartedActivity; opened != null }
        assertTrue(GuideSet.get().contains(id))
        return opened!!
    }

    /**
     * Reads each row's text in drawer order; only the view's direct children are read.
     */
    private fun menuNames(activity: ContainerActivity): List<String> {
        val menu = activity.findViewById<com.sydato.android.app.activity.guide.container.menu.MenuItemsView>(R.id.menu)
        return (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    @Test
    fun theDownloadButtonOpensTheGuideInTheContainerWithItsMenu() {
        val intent = downloadGuide()
        assertEquals(ContainerActivity::class.java.name, intent.component!!.className)

        val activity = open(intent).get()
        // Draining the looper lets the container fill its drawer before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The drawer lists the guide's menu as its bundle holds it: the seed's items, then one a module.
        val menu = com.sydato.persistence.Persistence.MENU_ITEMS_PERSISTENCE.get(101).allItems
            .filter { it.parentId == null || it.parentId == 0L }.map { it.name }
        // The rows must match the stored top-level items in order, not just as a set.
        assertEquals(menu, menuNames(activity))
        assertTrue(menu.toString(), menu.containsAll(listOf("About", "Attendees", "Harbour Walk")))
    }

    @Test
    fun aGuideLinkOpensTheContainerAndAMenuItemOpensItsScreen() {
        downloadGuide()
        val intent = UriLauncher.getIntent("gb://guide/101", context)
        assertEquals(ContainerActivity::class.java.name, intent.component!!.className)

        val activity = open(intent).get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<com.sydato.android.app.activity.guide.container.menu.MenuItemsView>(R.id.menu)
        val attendees = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == "Attendees" }
        attendees.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AttendeesActivity::class.java.name, started.component!!.className)
        // -1 as the default makes a missing guide_id fail the comparison.
        assertEquals(101L, started.getLongExtra("guide_id", -1))
    }

    @Test
    fun aModuleLinkCarriesItsParametersAsExtrasAndAnUnknownModuleIsRefused() {
        val uri = GuideUriParser(context).parse("gb://guide/101/attendees/7?tab=connections&dataSource=None")
        val intent = ModuleIntentFactory.createIntent(uri, "attendees", context)
        assertEquals(AttendeesActivity::class.java.name, intent.component!!.className)
        assertEquals("connections", intent.getStringExtra("tab"))
        // The path segment after the module name becomes the "id" extra, and query parameters
        // become extras of their own.
        assertEquals("7", intent.getStringExtra("id"))
        // A dataSource of None is dropped and not passed on as an extra.
        assertFalse(intent.hasExtra("dataSource"))
        // A module name the factory does not know throws instead of returning an intent.
        assertThrows(CouldNotCreateIntentException::class.java) {
            ModuleIntentFactory.createIntent(GuideUriParser(context).parse("gb://guide/101/nowhere"), "nowhere", context)
        }
    }

    @Test
    fun aCheckInLinkChecksTheUserInAndShowsTheResult() {
        downloadGuide()
        // Check-in needs a signed-in user on this server.
        OwnProfileTest.signIn(context, server, "ada@example.com", "Analytical#Engine1")
        val intent = UriLauncher.getIntent("gb://guide/101/check-in", context)
        val activity = open(intent).get()
        var dialog: CheckInResultDialogFragment? = null
        // Waits for the result dialog by its tag; it appears only after the check-in request
        // answers.
        idleUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("CheckInResultDialogFragment") as CheckInResultDialogFragment?
            dialog != null
        }
        val text = dialog!!.requireView()
        // The success text may sit anywhere in the dialog's view, so findText searches it all.
        assertTrue(findText(text, context.getString(R.string.ATTENDANCE_CHECK_IN_SUCCESS)))
    }

    @Test
    fun theConsentLinkOpensTheGuideSetupOnceTheUserIsTheGuidesAttendee() {
        downloadGuide()
        OwnProfileTest.signIn(context, server, "ada@example.com", "Analytical#Engine1")
        val intent = UriLauncher.getIntent("gb://guide/101/consent-view", context)
        val controller = open(intent)
        // The first opening registers the user as the guide's attendee; the prompt needs that id.
        idleUntil { com.sydato.android.attendance.util.RegisterUserManager.get().attendeeId != -1L }
        // newIntent delivers the link again to the same container, now that the attendee id is
        // known.
        controller.newIntent(intent)
        var started: Intent? = null
        idleUntil {
            // generateSequence drains the started-intent queue until it is empty (null), keeping
            // the first intent for GuideSetupActivity; earlier intents are consumed and dropped.
            started = generateSequence { shadowOf(controller.get()).nextStartedActivity }
                .firstOrNull { it.component?.className == GuideSetupActivity::class.java.name }
            started != null
        }
        assertEquals(101L, started!!.getLongExtra("guide_id", -1))
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; any other view
     * counts as no match.
     */
    private fun findText(view: android.view.View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aNewlyOpenedGuideShowsItsHomeItem() {
        downloadGuide()
        val activity = open(UriLauncher.getIntent("gb://guide/101", context)!!).get()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content) != null }
        // The guide's home item opens in the content area as a GeneralInfoFragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is GeneralInfoFragment)
        // The action bar takes the home item's name.
        assertEquals("About", activity.supportActionBar!!.title)
    }

    /** Back with the drawer open is the drawer's: the guide and its screen stay. */
    @Test
    fun backWithTheDrawerOpenKeepsTheGuidesScreen() {
        downloadGuide()
        val first = open(UriLauncher.getIntent("gb://guide/101", context)!!).get()
        // Opened the first time, the guide finds its space updated and opens itself again.
        assertTrue(first.isFinishing)
        // The second container comes from the intent the first one started when it reopened
        // itself.
        val activity = open(shadowOf(first).nextStartedActivity).get()
        // waitFor returns the content fragment once there is one, so it can be compared by
        // identity below.
        val home = StartRunner.waitFor { activity.supportFragmentManager.findFragmentById(R.id.content) }
        val drawer = activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
        // false opens the drawer without animation, so it is open before back is pressed.
        drawer.openDrawer(android.view.Gravity.START, false)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The same fragment instance is still shown, so back only closed the drawer.
        assertTrue(home === activity.supportFragmentManager.findFragmentById(R.id.content))
    }

    @Test
    fun aMenuItemsOwnScreenShowsTheItemsName() {
        downloadGuide()
        val activity = open(UriLauncher.getIntent("gb://guide/101", context)!!).get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<com.sydato.android.app.activity.guide.container.menu.MenuItemsView>(R.id.menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text).text == "News" }.performClick()
        // The News item starts RssActivity, which takes its title from the item.
        val news = Robolectric.buildActivity(RssActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertEquals("News", news.get().supportActionBar!!.title)
        // Destroyed here because open() does not record it for stop().
        news.pause().stop().destroy()
    }

    /** Guide 102 names no list or survey of its own: the drawer's default ones open their screens. */
    @Test
    fun theDefaultListSurveyAndAttendanceItemsOpenTheirScreens() {
        // The guide's staff member, whom the attendance scanner is for.
        StartRunner.signIn(context, "sam@example.com", "Door#Keeper44")
        downloadGuide(102)
        val activity = open(UriLauncher.getIntent("gb://guide/102", context)!!).get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<com.sydato.android.app.activity.guide.container.menu.MenuItemsView>(R.id.menu)
        // Finds a drawer row by its exact text; first() throws if there is none.
        val item = { name: String -> (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text).text == name } }
        // The list shows in the container: guide 102 has no exhibitors.
        item("Exhibitors").performClick()
        // The Exhibitors item shows CustomListItemsFragment inside the container, and its empty
        // view is shown because guide 102 has no exhibitors. waitFor can return null, so the `!!`
        // fails the test if that never happens.
        assertTrue(StartRunner.waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.content) as? CustomListItemsFragment)?.view?.findViewById<android.view.View>(R.id.empty)?.isShown
        }!!)
        item("Survey").performClick()
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // Waits until the survey screen shows its "Survey" text after loading.
        assertTrue(StartRunner.waitFor { "Survey" in StartRunner.shownTexts(survey.get()) }!!)
        survey.pause().stop().destroy()
        // The attendance scanner opens on the guide's first session.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        item("Attendance").performClick()
        val scanner = Robolectric.buildActivity(SessionAttendanceVerificationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The scanner stays open, so it found a session of guide 102 and the staff member's
        // sign-in was accepted.
        assertFalse(scanner.get().isFinishing)
        scanner.pause().stop().destroy()
    }
}
