/*
 * Drives the invite screen of an invite-only guide against a local server seeded from a JSON file.
 * An e-mail that is not on the guide's attendee list leaves the screen open, shows the not-on-list
 * message and grants no access. A listed e-mail grants access, finishes the screen and starts the
 * download screen. start points the API host preference at the server and adds the default space
 * before any request is made, and stop closes the server after each test. idleUntil pumps the main
 * looper so that callbacks posted to the main thread run while the test waits.
 */
package com.sydato.android.home

import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.attendance.activity.GuideInviteActivity
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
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
 * Access to an invite-only guide: the attendee list of the guide (on the server) lets in only the
 * e-mail addresses it holds, and a user it lets in goes on to the guide's download.
 */
@RunWith(RobolectricTestRunner::class)
class GuideAccessTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // The API host is read from the default shared preferences, so it must be written before
        // any Retrofit API is built; commit, unlike apply, writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // Adds the default space to the spaces manager; both requests in the test name this space
        // as "default".
        SpacesManager.get().add(DefaultSpace(context))
    }

    @After
    fun stop() {
        server.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Waits at most ten seconds. When the deadline passes the loop simply stops, and the
        // assertion after it reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on the paused main looper, then sleeps 20 ms so that work on
            // other threads can move on; ten seconds allows at most about 500 rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun onlyAnInvitedEmailOpensTheInviteOnlyGuide() {
        // Guide 104 is invite-only; ann@example.com is on its attendee list.
        val guide = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(104, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        val activity = Robolectric.buildActivity(GuideInviteActivity::class.java, GuideInviteActivity.createIntent(context, guide, extras)).setup().get()
        val message = activity.findViewById<TextView>(R.id.inviteMessage)
        val notOnList = context.getString(R.string.INVITE_ONLY_NOT_ON_LIST)

        activity.findViewById<EditText>(R.id.inviteEmail).setText("bob@example.com")
        activity.findViewById<Button>(R.id.inviteValidateButton).performClick()
        // Waits for the refusal text rather than for a fixed time, so a slow answer still passes
        // and a wrong one fails at the assertion.
        idleUntil { message.text.toString() == notOnList }
        assertEquals(notOnList, message.text.toString())
        assertFalse(GuideAccessManager.get().currentUserHasAccess(104))

        // The padding spaces check that the screen trims the address before it matches it against
        // the list.
        activity.findViewById<EditText>(R.id.inviteEmail).setText(" ann@example.com ")
        activity.findViewById<Button>(R.id.inviteValidateButton).performClick()
        // A granted address finishes the invite screen, so isFinishing signals that the check is
        // done.
        idleUntil { activity.isFinishing }
        assertTrue(GuideAccessManager.get().currentUserHasAccess(104))
        // The shadow records the intents an activity starts; the next one is the screen that was
        // launched on success.
        assertEquals(DownloadGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
