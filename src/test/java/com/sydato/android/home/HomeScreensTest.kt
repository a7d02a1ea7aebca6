/*
 * Starts the whole app on a tall screen against a local seeded server and follows three routes
 * from the home feed to a guide. The first goes through the categories card to a category list and
 * its guides, the second through the search screen filtering guides by name, and the third through
 * the passphrase tab with a right and a wrong phrase. start waits until the seeded feed is shown,
 * so each test begins on a loaded home screen. next launches the most recently started intent and
 * waits for a given text, and view waits for the first shown view that matches a condition. stop
 * destroys every activity that StartRunner launched and closes the server.
 */
package com.sydato.android.home

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.feed.view.SearchItemView
import com.sydato.android.home.feed.view.header.CategoriesCardHeaderView
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.home.search.SearchGuidesActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The home screen's ways to a guide: the categories, the search and the passphrase,
 * each followed from the home screen that the app's start shows (a tall screen shows the whole feed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class HomeScreensTest {

    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The home activity that start opens, used by every step of a test.
     */
    private lateinit var home: Activity

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        home = StartRunner.startApp(app, null)
        // The feed counts as loaded once a seeded guide name is among the shown texts.
        StartRunner.waitFor { "Tech Conference 2030" in StartRunner.shownTexts(home) }
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
    }

    /** Opens the screen the app asked for last and waits until it shows the text. */
    private fun next(text: String) = StartRunner.launch(StartRunner.waitFor { shadowOf(app).nextStartedActivity }!!).also { a ->
        StartRunner.waitFor { text in StartRunner.shownTexts(a) }
    }

    /**
     * The !! throws a NullPointerException when no shown view matches before waitFor gives up.
     */
    private fun view(root: Activity, match: (View) -> Boolean) =
        StartRunner.waitFor { StartRunner.views(root.window.decorView) { it.isShown && match(it) }.firstOrNull() }!!

    @Test
    fun aCategoryShowsItsGuidesAndSubcategories() {
        val header = view(home) { it is CategoriesCardHeaderView }
        // The View All link is found by its text inside the categories header.
        StartRunner.views(header) { it is TextView && it.text == app.getString(R.string.VIEW_ALL) }.single().performClick()
        val list = next("Food") // beyond the card's five
        view(list) { it is TextView && it.text == "Conferences" }.performClick()
        // The category page must show its subcategory and its own guides, and leave out guides
        // from other categories.
        val texts = StartRunner.shownTexts(next("Tech Conference 2030"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Workshops", "Partner Summit")))
        assertTrue(texts.toString(), "City Music Festival" !in texts)
    }

    @Test
    fun theSearchShowsTheGuidesWhoseNameHoldsTheQuery() {
        view(home) { it is SearchItemView }.findViewById<View>(R.id.cardView).performClick()
        // The search screen opens showing the no-matches text, which is what next waits for.
        val search = next(app.getString(R.string.NO_MATCHES_FOUND))
        assertTrue(search is SearchGuidesActivity)
        // One bar, the search field in the toolbar, with one back arrow.
        assertEquals(search.findViewById<View>(R.id.toolbar), search.findViewById<View>(R.id.searchTextField).parent)
        // Counts the shown images with a drawable inside the app bar; the back arrow must be the
        // only one.
        val arrows = StartRunner.views(search.findViewById(R.id.searchAppBar)) { it is ImageView && it.isShown && it.drawable != null }
        assertEquals(1, arrows.size)
        fun type(query: String) {
            (view(search) { it is EditText } as EditText).setText(query)
            // Advances the main looper clock by one second, so a search delayed after typing gets
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        type("conf")
        // A partial query matches the guide whose name contains it.
        assertTrue(StartRunner.waitFor { "Tech Conference 2030" in StartRunner.shownTexts(search) }!!)
        assertTrue(StartRunner.shownTexts(search).toString(), "City Music Festival" !in StartRunner.shownTexts(search))
        type("no such guide")
        assertTrue(StartRunner.waitFor { app.getString(R.string.NO_MATCHES_FOUND) in StartRunner.shownTexts(search) }!!)
        // Tapping the single arrow must finish the search screen.
        arrows.single().performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun aPassphraseUnlocksItsGuideAndAWrongOneIsRefused() {
        view(home) { it.id == R.id.passphrase }.performClick()
        // settle lets the passphrase page finish appearing before its button is looked up.
        StartRunner.settle()
        view(home) { it.id == R.id.passphraseButton }.performClick()
        val entry = StartRunner.launch(shadowOf(app).nextStartedActivity)
        fun enter(passphrase: String): Activity {
            entry.findViewById<EditText>(R.id.passphrase).setText(passphrase)
            entry.findViewById<View>(R.id.continueButton).performClick()
            // Each submission starts a screen, which is launched and then settled before the
            // result is checked.
            return StartRunner.launch(shadowOf(app).nextStartedActivity).also { StartRunner.settle() }
        }
        // A right phrase leads to the guide details fetch, which then opens the download screen
        // for its guide.
        enter("retreat").also { assertTrue(it is FetchGuideDetailsActivity) }
        assertEquals(DownloadGuideActivity::class.java, next("Staff Retreat").javaClass)

        enter("wrong")
        // A wrong phrase shows an AlertDialog with the invalid-passphrase message; the cast fails
        // if a dialog of another kind appears.
        val dialog = StartRunner.waitFor { ShadowDialog.getLatestDialog() } as AlertDialog
        assertEquals(app.getString(R.string.PASSPHRASE_INVALID), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
