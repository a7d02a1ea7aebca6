/*
 * Exercises GeneralInfoActivity for guide 101 under Robolectric. Each test starts from
 * openSeededGuide, which serves the seed, downloads the guide, makes it the current guide and
 * applies its space's theme. stop then signs out, clears the current guide and closes the server.
 * Tests open the activity with GuideParams extras, wait for the title to load, then drive the
 * rating dialog, which they find by its fragment tag. The companion holds the setup and the
 * polling helper as functions callable without an instance.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.RatingBar
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.manager.AccountManager
import com.sydato.android.app.StandInServer
import com.sydato.android.app.activity.guide.details.OverallRatingView
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.spaces.DefaultSpace
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.ThemeManager
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The guide's general info page: its name and venue, and the rating the user gives it.
 */
@RunWith(RobolectricTestRunner::class)
class GeneralInfoTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // The server is kept for signing in and for closing in stop.
        server = openSeededGuide()
    }

    @After
    fun stop() {
        // Teardown signs out and clears the current guide before the server goes away.
        AccountManager(app).logout()
        GlobalsUtil.resetIsInGuide()
        server.close()
    }

    @Test
    fun theInfoPageShowsTheGuideAndTakesTheUsersRating() {
        // This test signs in before rating; the next test does not.
        OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val activity = open()
        // The title fills in asynchronously, so the test waits before reading it.
        waitFor { activity.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertEquals("Tech Conference 2030", activity.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.subtitle).text.contains("San Francisco, CA"))

        val rating = activity.findViewById<OverallRatingView>(R.id.overallRatingView)
        rating.performClick()
        val dialog = waitForDialog(activity)
        // The stars are set directly on the dialog's RatingBar, and the positive button then sends
        // the rating.
        dialog.requireView().findViewById<RatingBar>(R.id.stars).rating = 4f
        dialog.requireView().findViewById<TextView>(R.id.positive_button).performClick()
        // The expected label is the CHANGE_RATING string formatted with 4. The wait ends as soon
        // as the rating view shows it.
        val changed = app.getString(R.string.CHANGE_RATING, 4)
        waitFor { rating.findViewById<TextView>(R.id.text).text.toString() == changed }

        assertEquals(app.getString(R.string.CHANGE_RATING, 4), rating.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(4f, rating.findViewById<RatingBar>(R.id.stars).rating)
    }

    @Test
    fun aRatingTheServerRefusesIsReportedAndNotKept() {
        // With no user signed in, the rating fails: a toast shows ERROR_CHECK_CONNECTION and the
        // label keeps RATE_THIS.
        val activity = open()
        waitFor { activity.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        activity.findViewById<OverallRatingView>(R.id.overallRatingView).performClick()
        val dialog = waitForDialog(activity)
        dialog.requireView().findViewById<RatingBar>(R.id.stars).rating = 2f
        dialog.requireView().findViewById<TextView>(R.id.positive_button).performClick()
        // ShadowToast keeps the latest toast's text, which stays null until the failure is
        // reported.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.ERROR_CHECK_CONNECTION), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.RATE_THIS), activity.findViewById<TextView>(R.id.text).text.toString())
    }

    /** The rating dialog open while the screen turns comes back with the new screen. */
    @Test
    fun theRatingDialogOutlivesARotation() {
        val intent = Intent(app, GeneralInfoActivity::class.java)
        GuideParams(101).setAsExtras(intent)
        // The controller is kept rather than the activity, because recreate replaces the activity
        // and controller.get() then returns the new one.
        val controller = Robolectric.buildActivity(GeneralInfoActivity::class.java, intent).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.title).text.isNotEmpty() }
        controller.get().findViewById<OverallRatingView>(R.id.overallRatingView).performClick()
        waitForDialog(controller.get())

        controller.recreate()
        // waitForDialog on the new activity throws if it has no RATE_FRAGMENT_TAG fragment. That
        // is this test's only check.
        waitForDialog(controller.get())
    }

    private fun open(): GeneralInfoActivity {
        // As the module link gb://guide/101/info makes it (GeneralInfoIntentFactory).
        val intent = Intent(app, GeneralInfoActivity::class.java)
        GuideParams(101).setAsExtras(intent)
        return Robolectric.buildActivity(GeneralInfoActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the tagged fragment's view to exist, then casts the fragment. If the wait ran out
     * without it, the cast of null throws.
     */
    private fun waitForDialog(activity: GeneralInfoActivity): androidx.fragment.app.DialogFragment {
        waitFor { activity.supportFragmentManager.findFragmentByTag("RATE_FRAGMENT_TAG")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("RATE_FRAGMENT_TAG") as androidx.fragment.app.DialogFragment
    }

    companion object {
        /** The stand-in server with the seed, and its guide 101 downloaded and open with its space's theme, as the guide container leaves it. */
        fun openSeededGuide(seed: File = File("stubs/server/seed.json")): StandInServer {
            val app = RuntimeEnvironment.getApplication()
            val server = StandInServer(seed)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            val space = DefaultSpace(app)
            SpacesManager.get().add(space)
            RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
            val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
            val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
            RxDownloader.getInstance().download().addTask(GuideDownloadTask(app, details, extras, "default", null)).build().blockingLast()
            GlobalsUtil.setGuide(GuideSet.get()["gb101"])
            // Copies the space's theme entries into a fresh AppTheme and makes that the current
            // theme.
            ThemeManager.setCurrentTheme(AppTheme().apply { putAll(space.theme) })
            return server
        }

        /**
         * Idles the main looper every 20 ms until done returns true, for at most 20 seconds. It
         * returns without failing on a timeout.
         */
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
