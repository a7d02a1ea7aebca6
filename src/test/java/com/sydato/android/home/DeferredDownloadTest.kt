/*
 * Seeds the server with one deferred link, listed twice, then starts the home screen twice and
 * records which of the app's screens each start opens. startHome drains every intent started
 * through the shadow application and keeps only those naming a component. The first start must
 * open exactly the passphrase screen for the redeem link and the second nothing, so the link is
 * used once even though the server lists it twice.
 */
package com.sydato.android.home

import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.rest.Settings
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Deferred download: a link left for the device before the app was installed (the server keeps
 * it) is opened by the home screen's first start, and by no later one.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredDownloadTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Starts the home screen and returns the screens it opens (once it has opened one, when it is to open one). */
    private fun startHome(opens: Boolean): List<String> {
        // settle lets the home screen finish its start before started intents are collected.
        StartRunner.launch(HomeActivity.makeIntent(context, "default"))
        StartRunner.settle()
        // The app's screens only: a request for the system's (a permission's) names no component.
        val screens = mutableListOf<String>()
        StartRunner.waitFor {
            // generateSequence stops at the first null, so each poll drains every intent started
            // so far; mapNotNullTo keeps adding to screens across polls.
            generateSequence { shadowOf(context).nextStartedActivity }.mapNotNullTo(screens) { it.component?.className }
            // When no screen is expected the condition holds at once, so the second start is
            // checked after a single poll.
            !opens || screens.isNotEmpty()
        }
        return screens
    }

    @Test
    fun theFirstStartOpensTheWaitingLinkOnce() {
        val link = "gb://redeem/retreat"
        // The same link is listed twice, so a duplicate entry on the server must still open the
        // screen only once.
        val seed = JSONObject(File("stubs/server/seed.json").readText()).put("deferred_downloads", JSONArray().put(link).put(link))
        StandInServer(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            assertEquals(listOf(EnterPassphraseActivity::class.java.name), startHome(opens = true))
            assertEquals(listOf<String>(), startHome(opens = false))
            // Destroyed inside use, before the server closes.
            StartRunner.destroyAll()
        }
    }
}
