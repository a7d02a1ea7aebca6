/*
 * Each test opens the seeded guide 101 through openSeededGuide, which returns its server. @After
 * signs out, leaves the guide and clears its scope before closing that server. Lists open as
 * CustomListItemsActivity with a category and title, items as CustomListItemActivity, and the
 * views are read directly. Rows are the RecyclerView's attached children, an item's content is its
 * CustomListItemFragment's view, and the gate text is found by walking views. Sign-in goes through
 * OwnProfileTest.signIn, so tests can watch an open screen react to it. Every wait polls through
 * GeneralInfoTest's waitFor.
 */
package com.sydato.android.feature.custom_list_items

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.manager.AccountManager
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.app.activity.guide.details.OverallRatingView
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoTest.Companion.openSeededGuide
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoTest.Companion.waitFor
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.module_common.GuideParams
import com.sydato.persistence.Persistence
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Custom lists and their items' details: a list shows its category's items
 * and filters them by the search text, a row opens the item, whose details take the user's rating
 * and whose Contact opens its contact page, and an item of a gated list shows the gate instead; the
 * gate's group sees the item, whose Contact asks a user with an unverified e-mail to verify it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomListTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = openSeededGuide()
    }

    @After
    fun stop() {
        // Signs out and drops guide 101's state, so each test starts signed out and outside the
        // guide.
        AccountManager(app).logout()
        GlobalsUtil.resetIsInGuide()
        Persistence.clearGuideScope(101L)
        server.close()
    }

    @Test
    fun aListShowsItsCategorysItemsFiltersThemAndOpensOne() {
        val list = openList("1", "Exhibitors")
        // Category 1 holds two items and category 2 holds one, in the order the rows show them.
        assertEquals(listOf("Acme Robotics", "Bright Solar"), titles(list))
        assertEquals("Exhibitors", list.title.toString())
        assertEquals(listOf("Harbour Coffee"), titles(openList("2", "Food & Drink")))

        // The search field is the action view of the toolbar's no_action menu item.
        val search = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.no_action).actionView as SearchView
        // The lower-case query must leave only the second exhibitor, whose title begins with an
        // upper-case letter, so the filter ignores case. false means the query is not submitted.
        search.setQuery("brig", false)
        waitFor { titles(list) == listOf("Bright Solar") }
        assertEquals(listOf("Bright Solar"), titles(list))

        // After filtering only one row is left, and its click starts the item screen with id 1002.
        rows(list).first().performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(CustomListItemActivity::class.java.name, started.component!!.className)
        assertEquals("1002", started.getStringExtra("id"))
    }

    @Test
    fun anItemShowsItsDetailsTakesTheUsersRatingAndOpensItsContactPage() {
        // Signs in before the item opens, so the screen is built for a signed-in account.
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val item = openItem(1001)
        val page = page(item)
        waitFor { page.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertEquals("Acme Robotics", page.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Booth 12", page.findViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals("acme.example", page.findViewById<TextView>(R.id.linkedObjTitle).text.toString())

        val rating = page.findViewById<OverallRatingView>(R.id.overallRatingView)
        rating.performClick()
        // The rating dialog is a fragment tagged RATE_FRAGMENT_TAG. Its view exists only once the
        // fragment transaction has run, hence the wait.
        waitFor { item.supportFragmentManager.findFragmentByTag("RATE_FRAGMENT_TAG")?.view != null }
        val dialog = item.supportFragmentManager.findFragmentByTag("RATE_FRAGMENT_TAG")!!.requireView()
        dialog.findViewById<RatingBar>(R.id.stars).rating = 5f
        dialog.findViewById<TextView>(R.id.positive_button).performClick()
        // CHANGE_RATING formatted with 5 is the text the rating view must show after a five-star
        // rating is sent.
        val changed = app.getString(R.string.CHANGE_RATING, 5)
        waitFor { rating.findViewById<TextView>(R.id.text).text.toString() == changed }

        assertEquals(app.getString(R.string.CHANGE_RATING, 5), rating.findViewById<TextView>(R.id.text).text.toString())

        // Ada's e-mail is verified: Contact opens the item's contact page on the app's server.
        page.findViewById<View>(R.id.contactButton).performClick()
        // The expected contact URL is the server URL plus a path built from the item id, 1001.
        val contact = StartRunner.waitFor { shadowOf(item).nextStartedActivity }!!
        assertEquals(server.url + "/contact/poi/1001/", contact.getStringExtra("url"))
    }

    @Test
    fun anItemOfAGatedListShowsTheGateInsteadOfItsContent() {
        // Item 1004 belongs to a gated list. Signed out, it shows the login-required gate and
        // hides the content and the to-do button.
        val page = page(openItem(1004))
        val logIn = app.getString(R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED)
        waitFor { gate(page) == logIn }

        assertEquals(logIn, gate(page))
        assertEquals(View.GONE, page.findViewById<View>(R.id.content).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.todo_button).visibility)
        // Signing in looks again: Ada is not in the gate's group.
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        // The same open page changes its gate text after sign-in, without being reopened.
        waitFor { gate(page) == app.getString(R.string.GATED_FEATURE_NO_ACCESS) }
        assertEquals(app.getString(R.string.GATED_FEATURE_NO_ACCESS), gate(page))
    }

    /** Each row of a gated list is locked for a user outside its group (the seed's Sponsor Lounge, group 7). */
    @Test
    fun aGatedListShowsLockedRowsToAUserOutsideItsGroup() {
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        // single also asserts that the list has exactly one row.
        val row = rows(openList("3", "Sponsor Lounge")).single()
        // Collects the shown texts of the row, leaving out buttons. The locked row shows only
        // GATED_FEATURE_NO_ACCESS.
        val texts = StartRunner.views(row) { it is TextView && it !is Button && it.isShown }.map { (it as TextView).text.toString() }
        assertEquals(listOf(app.getString(R.string.GATED_FEATURE_NO_ACCESS)), texts)
    }

    /** Signing in while a gated list is open turns its rows' login message into the no-access one. */
    @Test
    fun signingInWhileAGatedListIsOpenUpdatesItsRows() {
        val list = openList("3", "Sponsor Lounge")
        // A lambda, so each call reads the rows afresh after the sign-in.
        val text = { StartRunner.views(rows(list).single()) { it is TextView && it !is Button && it.isShown }.map { (it as TextView).text.toString() } }
        assertEquals(listOf(app.getString(R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED)), text())
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        waitFor { text() == listOf(app.getString(R.string.GATED_FEATURE_NO_ACCESS)) }
        assertEquals(listOf(app.getString(R.string.GATED_FEATURE_NO_ACCESS)), text())
    }

    /** The gate's title as the user sees it, null while the gate is not shown. */
    private fun gate(page: View) = page.findViewById<View>(R.id.restricted_warning).takeIf { it.isShown }
        ?.let { StartRunner.views(it) { v -> v is TextView && v !is Button }.first() as TextView }?.text?.toString()

    private fun openList(category: String, title: String): CustomListItemsActivity {
        // As the module link gb://guide/101/list/?category=..&title=.. makes it (NewIntentFactory).
        val intent = Intent(app, CustomListItemsActivity::class.java).putExtra("category", category).putExtra("title", title)
        GuideParams(101).setAsExtras(intent)
        val activity = Robolectric.buildActivity(CustomListItemsActivity::class.java, intent).setup().get()
        // Waits for the first rows, so callers can read titles at once.
        waitFor { rows(activity).isNotEmpty() }
        return activity
    }

    private fun openItem(id: Long): CustomListItemActivity {
        val intent = CustomListItemActivity.getIntent(app, 101, id, "1")
        return Robolectric.buildActivity(CustomListItemActivity::class.java, intent).setup().get()
    }

    private fun page(activity: CustomListItemActivity) =
        activity.supportFragmentManager.fragments.first { it is com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment }.requireView()

    private fun rows(activity: CustomListItemsActivity): List<View> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the RecyclerView's attached children, that is the rows laid out on screen, not
        // every item of the adapter.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun titles(activity: CustomListItemsActivity) = rows(activity).map { it.findViewById<TextView>(R.id.exhibitorTitle).text.toString() }

    /** The gate's group sees the list's items and the item; its Contact asks an unverified user to verify the e-mail. */
    @Test
    fun theGatesGroupSeesTheItemAndContactAsksToVerifyTheEmail() {
        // Own seed: the Exhibitors list is gated for group 1 (the attendee id that Ada registers
        // with), and Ada's e-mail is not verified.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("guides").map { it.asJsonObject }.first { it["id"].asInt == 101 }
            .add("gated_categories", JsonParser.parseString("""[{"category": 1, "groups": [1]}]"""))
        seed.getAsJsonArray("accounts")[0].asJsonObject.addProperty("email_verified", false)
        // Written to a temp file that is deleted at JVM exit, so the shared seed file stays
        // unchanged for other tests.
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The first server is closed and the guide scope cleared before the guide is reopened on
        // the changed seed, so nothing cached from the first server carries over.
        server.close()
        Persistence.clearGuideScope(101L)
        server = openSeededGuide(file)
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        // Registering the account for the open guide yields an attendee id. The wait treats -1 as
        // not yet registered.
        RegisterUserManager.get().registerUser(GlobalsUtil.GUIDE!!)
        waitFor { RegisterUserManager.get().attendeeId != -1L }
        assertEquals(listOf("Acme Robotics", "Bright Solar"), titles(openList("1", "Exhibitors")))

        val page = page(openItem(1001))
        waitFor { page.findViewById<View>(R.id.contactButton).isShown }
        // A null gate means the restricted warning is not shown.
        assertEquals(null, gate(page))
        page.findViewById<View>(R.id.contactButton).performClick()
        // The verification prompt is a dialog, so its texts are read from the dialog window's
        // decor view.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = StartRunner.views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.isShown }
            .map { (it as TextView).text.toString() }
        assertTrue(texts.containsAll(listOf(app.getString(R.string.EMAIL_VERIFY_TITLE),
            app.getString(R.string.EMAIL_VERIFY_MESSAGE, "ada@example.com"))))
    }
}
