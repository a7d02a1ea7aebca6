/*
 * Checks that an Edge moves rows in each direction with its own Channel and its own timestamp kept
 * in shared preferences. Each sync should send only the rows newer than the stored timestamp and
 * then store the update's version. When a store fails, the timestamp is left as it was, so the
 * same rows go again. MemoryNode plays both ends, acting as generator and store at once.
 */
package com.sydato.sync

import android.content.Context
import com.sydato.sync.syncables.Channel
import com.sydato.sync.syncables.DataStore
import com.sydato.sync.syncables.Edge
import com.sydato.sync.syncables.Node
import com.sydato.sync.syncables.SharedPreferencesTimestampStorage
import com.sydato.sync.syncables.Update
import com.sydato.sync.syncables.UpdateGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EdgeSyncTest {

    /** Rows as (id, version); generate returns the rows newer than the version asked for. */
    private class MemoryNode(val rows: MutableMap<String, Long> = mutableMapOf()) :
        UpdateGenerator<List<String>>, DataStore<List<String>> {
        val stored = mutableListOf<List<String>>()
        var failStore = false

        /**
         * Example: rows a=3 and b=5 with since 0 give update [a, b] at version 5; with no rows the
         * version is 0.
         */
        override fun generate(since: Long) =
            Update(rows.filterValues { it > since }.keys.sorted(), rows.values.maxOrNull() ?: 0L)

        override fun store(data: List<String>) {
            if (failStore) throw IllegalStateException("offline")
            stored.add(data)
            // Received ids get version 0 if they are new, so they are never newer than any stored
            // timestamp and are not sent back the other way.
            data.forEach { rows[it] = rows[it] ?: 0L }
        }

        /**
         * The same object serves as both the generator and the store of its node.
         */
        fun node() = Node<List<String>>(this, this)
    }

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("edge_test", Context.MODE_PRIVATE)

    /**
     * down:K times the remote-to-local channel and up:K the local-to-remote one, so the two
     * directions never share a timestamp.
     */
    private fun edge(local: MemoryNode, remote: MemoryNode) = Edge(
        Channel(remote.node(), local.node(), SharedPreferencesTimestampStorage("down:K", prefs)),
        Channel(local.node(), remote.node(), SharedPreferencesTimestampStorage("up:K", prefs))
    )

    @Test
    fun eachDirectionSendsOnlyWhatIsNewerThanItsOwnTimestamp() {
        val local = MemoryNode(mutableMapOf("a" to 3L, "b" to 5L))
        val remote = MemoryNode(mutableMapOf("x" to 7L))
        val edge = edge(local, remote)

        edge.syncUp()
        assertEquals(listOf(listOf("a", "b")), remote.stored)
        assertEquals(5L, prefs.getLong("up:K", -1))
        // The down timestamp has not been written yet, so the default 0 comes back.
        assertEquals(0L, prefs.getLong("down:K", 0))

        local.rows["c"] = 6L
        edge.syncUpDown()
        assertEquals(listOf(listOf("a", "b"), listOf("c")), remote.stored)
        // The remote now also holds a and b at version 0, so syncing down since 0 sends only x.
        assertEquals(listOf(listOf("x")), local.stored)
        assertEquals(7L, prefs.getLong("down:K", -1))

        // nothing newer on either side: nothing is stored again
        edge.syncUpDown()
        // Both timestamps are at their sides' highest versions, so a third sync stores nothing on
        // either side.
        assertEquals(2, remote.stored.size)
        assertEquals(1, local.stored.size)
    }

    @Test
    fun failedStoreKeepsTheTimestampSoTheChangesAreSentAgain() {
        val local = MemoryNode(mutableMapOf("a" to 4L))
        val remote = MemoryNode()
        remote.failStore = true
        val edge = edge(local, remote)

        try {
            edge.syncUp()
            // Reached only if the store's exception was swallowed.
            fail("store failure must reach the caller")
        } catch (expected: IllegalStateException) {
        }
        // The up timestamp was never written, so the next syncUp asks from 0 again.
        assertEquals(0L, prefs.getLong("up:K", 0))

        remote.failStore = false
        edge.syncUp()
        assertEquals(listOf(listOf("a")), remote.stored)
        assertEquals(4L, prefs.getLong("up:K", -1))
    }
}
