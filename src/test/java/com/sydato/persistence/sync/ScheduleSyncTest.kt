/*
 * Runs one My Schedule sync round through Edges against a local HTTP server seeded from a JSON
 * file with one account and that account's server-side rows. Rows are inserted locally,
 * buildMyScheduleItemEdge().syncUpDown() sends and fetches changes, and the test then checks the
 * local table and asks the server what it received.
 */
package com.sydato.persistence.sync

import android.content.Context
import com.squareup.okhttp.OkHttpClient
import com.sydato.android.app.StandInServer
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.sync.messaging.BroadcastMessageManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit.client.OkClient
import java.io.File
import java.net.URL

/**
 * My Schedule sync against the stand-in server: the device's changes go up under the
 * signed-in user, the server's come down, and a row edited on the device after the server's copy
 * keeps the device's edit.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleSyncTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * One row in the server's JSON shape; edited is the value compared when both sides hold the
     * same row.
     */
    private fun row(id: Long, hidden: Boolean, edited: Long) =
        """{"id": $id, "guide": 7, "product_identifier": "pi7", "status": 1, "hidden": $hidden, "edited": $edited, "received": 5}"""

    @Test
    fun aSyncRoundSendsLocalChangesAndKeepsNewerLocalEdits() {
        val seed = File.createTempFile("sync", ".json").apply { deleteOnExit() }
        // The server holds row 12 (visible, edited 200) and row 13 (hidden, edited 250) under
        // account 1.
        seed.writeText("""{"accounts": [{"id": 1, "email": "u1@example.com", "session_token": "u1"}],
            "sync": {"1": {"my-schedule-items": [${row(12, false, 200)}, ${row(13, true, 250)}]}}}""")
        StandInServer(seed).use { server ->
            BaseSessionState.getInstance().data = "u1"
            val dao = GuidebookDatabase(context).newAppSession().myScheduleItemDao
            // Row 11 exists only on the device; row 13 also exists on the server, but here it is
            // visible and was edited later, at 300 against the server's 250.
            dao.insert(MyScheduleItem(11L, 7, "pi7", 0L, 1, 0, false, 100L, 1L))
            dao.insert(MyScheduleItem(13L, 7, "pi7", 0L, 1, 0, false, 300L, 0L))

            Edges(context, BaseSessionState.getInstance(), server.url, OkClient(OkHttpClient()),
                GuidebookDatabase(context).database, context.getSharedPreferences("sync_test", Context.MODE_PRIVATE),
                BroadcastMessageManager(context)).buildMyScheduleItemEdge().syncUpDown()

            assertNotNull(dao.load(12L))
            // Row 13 stays visible because the device's edit at 300 is newer than the server's
            // hidden copy at 250.
            assertEquals(false, dao.load(13L).hidden)

            // Reads back what the server now holds from since=2 on; the first result must be the
            // device-only row 11 with its edit time unchanged.
            val connection = URL(server.url + "/api/sync/my-schedule-items/?since=2").openConnection()
            connection.setRequestProperty("Authorization", "GBST u1")
            val sent = JSONObject(connection.getInputStream().reader().readText()).getJSONArray("results")
            assertEquals(11L, sent.getJSONObject(0).getLong("id"))
            assertEquals(100L, sent.getJSONObject(0).getLong("edited"))
        }
    }
}
