/*
 * Opens guide 102's feed against StandInServer as a signed-out user and checks its
 * popular-sessions card. start() points the API host at the server, downloads guide 102 through
 * StartRunner and sets it as the current guide in GlobalsUtil; stop() destroys the screens, closes
 * the server and clears those globals. The test waits until exactly two session rows are visible,
 * checks their titles in order, and clicks the second to see which screen and session id it
 * starts.
 */
package com.sydato.android.feed

import android.preference.PreferenceManager
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.manager.AccountManager
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The feed's session cards: the seeded festival guide's feed (102) holds a card of its most popular
 * sessions, which lists those sessions by day; a session's row opens the session.
 */
@RunWith(RobolectricTestRunner::class)
class FeedSessionCardTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        AccountManager(context).logout() // the cards of a guest's feed, whatever an earlier test left signed in
        StartRunner.download(context, 102)
        // The current guide is the downloaded one read back from GuideSet by id 102.
        GlobalsUtil.GUIDE = GuideSet.get().getDownloadedWithId(102)
        GlobalsUtil.GUIDE_ID = 102
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    @Test
    fun thePopularSessionsCardListsItsSessionsAndARowOpensOne() {
        val feed = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/guidefeed", context))
        val rows = StartRunner.waitFor {
            // takeIf yields null until exactly two rows are shown, so waitFor keeps polling
            // through partial layouts; isShown leaves out rows inside hidden views.
            StartRunner.views(feed.window.decorView) { it.id == R.id.schedule_item_row && it.isShown }.takeIf { it.size == 2 }
        }!!
        assertEquals(listOf("Opening Concert", "Songwriting Clinic"), rows.map { it.findViewById<TextView>(R.id.eventTitle).text.toString() })

        // The second row is the "Songwriting Clinic" session, and its intent must carry that
        // session's id as the String extra "1003" under "id".
        rows[1].performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, opened.component!!.className)
        assertEquals("1003", opened.getStringExtra("id"))
    }
}
