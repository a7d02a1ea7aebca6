/*
 * Signs in through StartRunner against a StandInServer, downloads guide 102, sets it as the global
 * guide, then opens its schedule through the module link and reads the connection count label on
 * session rows. StartRunner.forgetSyncEdges runs both before and after the test, so sync state
 * from other tests does not leak in. Teardown destroys the launched activities, logs out, closes
 * the server and clears the global guide.
 */
package com.sydato.android.schedule

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.manager.AccountManager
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

/**
 * The schedule connections of the seeded festival guide (102): opening its schedule as Ada fetches
 * which of her connections attend each session (the stand-in server's schedule connections), and a
 * session's row shows how many of them attend; one who is no connection of hers is not counted.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleConnectionsTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        StartRunner.forgetSyncEdges()
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        StartRunner.download(context, 102)
        // The global guide and its id are set before the schedule is launched; teardown resets
        // them to null and -1.
        GlobalsUtil.GUIDE = GuideSet.get().getDownloadedWithId(102)
        GlobalsUtil.GUIDE_ID = 102
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        AccountManager(context).logout()
        server.close()
        StartRunner.forgetSyncEdges()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /**
     * Returns every row with the given title that is currently shown; each row's title is read
     * from its eventTitle view.
     */
    private fun rows(root: View, title: String) = StartRunner.views(root) { it.id == R.id.schedule_item_row && it.isShown }
        .filter { it.findViewById<TextView>(R.id.eventTitle).text.toString() == title }

    @Test
    fun aConnectionAttendingASessionShowsOnItsRow() {
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context))
        // The connections come after the sync of My Schedule and the ad hoc items, which a busy machine slows.
        val connections = (1..3).firstNotNullOfOrNull {
            StartRunner.waitFor {
                rows(schedule.window.decorView, "Opening Concert").map { it.findViewById<TextView>(R.id.connectionsTextLabel) }
                    .firstOrNull { it.isShown }
            }
        }!!
        // Exactly one of the user's connections attends this session.
        assertEquals("1", connections.text.toString())
        // A session whose attendee is not a connection gets no count; its label is GONE, not just
        // empty.
        assertEquals(View.GONE, rows(schedule.window.decorView, "Jam Session").single()
            .findViewById<TextView>(R.id.connectionsTextLabel).visibility)
    }
}
