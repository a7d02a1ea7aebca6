package com.sydato.android.home

import android.os.Looper
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.app.activity.discovery.DeferredDownloadHelper
import com.sydato.rest.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Deferred download (home's first launch): a guide link left for the device before the app was
 * installed is handed to the home screen once, without the JSON quotes the server sends it in.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredDownloadTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        server.close()
    }

    /** Runs the main looper until the callback has answered. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var answer: Any? = NONE
        start { answer = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return answer as T
    }

    @Test
    fun aWaitingGuideLinkIsHandedOutOnce() {
        val helper = DeferredDownloadHelper()
        await<Unit> { done -> helper.enqueueDownload(context, "gb://guide/101", "browser", { done(Unit) }) }

        assertEquals(true, await<Boolean> { done -> helper.checkForDownload(context) { done(it) } })
        assertEquals("gb://guide/101", helper.deferredDownloadUri)

        val second = DeferredDownloadHelper()
        assertEquals(false, await<Boolean> { done -> second.checkForDownload(context) { done(it) } })
    }

    private companion object {
        val NONE = Any()
    }
}
