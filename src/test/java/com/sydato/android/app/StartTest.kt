/*
 * Checks startApp in two runs. In the first, the router's launchers are replaced with recorders,
 * and the launcher must finish after asking for home, or for a given link first and then home. In
 * the second, against a running server with the seed file, the start must end on the home screen
 * showing the seeded guides.
 */
package com.sydato.android.app

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.sydato.android.home.HomeActivity
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Records the links the app asks the router for, and opens none. */
    private val asked = mutableListOf<String>()

    /**
     * Every URI that is asked for gets one launcher whose validate records the URI and then
     * throws. Nothing is opened, and getIntent is never reached.
     */
    private fun recordLinks() = UriLauncher.setLauncherProvider { uri, _ ->
        arrayOf(object : UriLauncher(uri) {
            override fun validate(context: Context) {
                asked += uri
                throw ValidationException("recorded")
            }

            override fun getIntent(context: Context): Intent = throw AssertionError()
        })
    }

    @After
    fun tearDown() = UriLauncher.setLauncherProvider(null)

    @Test
    fun launcherOpensTheNormalBuildsHomeAndAGivenLinkFirst() {
        recordLinks()
        val app = RuntimeEnvironment.getApplication()

        val launcher = StartRunner.startApp(app, null)
        assertEquals(LauncherActivity::class.java, launcher.javaClass)
        // The launcher shows nothing itself: it finishes, and startApp returns it because no
        // screen stayed.
        assertTrue(launcher.isFinishing)
        assertEquals(listOf("gb://home"), asked)

        asked.clear()
        StartRunner.startApp(app, "gb://guide/12")
        assertEquals(listOf("gb://guide/12", "gb://home"), asked)
    }

    @Test
    fun theStartShowsTheHomeScreenWithTheSeededGuides() {
        StandInServer(File("stubs/server/seed.json")).use { server ->
            val app = RuntimeEnvironment.getApplication()
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Settings.KEY_API_HOST, server.url).commit()

            val shown = StartRunner.startApp(app, null)
            assertEquals(HomeActivity::class.java, shown.javaClass)
            // The guides arrive from the server after the home screen shows, so the test waits
            // until the seeded title is on screen before reading the texts.
            StartRunner.waitFor { "Tech Conference 2030" in StartRunner.shownTexts(shown) }
            val texts = StartRunner.shownTexts(shown)
            assertTrue(texts.toString(), texts.containsAll(listOf("Featured", "Tech Conference 2030")))
            StartRunner.destroyAll()
        }
    }
}
