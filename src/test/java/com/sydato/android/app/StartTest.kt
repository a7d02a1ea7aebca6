package com.sydato.android.app

import android.content.Context
import android.content.Intent
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Records the links the app asks the router for, and opens none. */
    private val asked = mutableListOf<String>()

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
        assertTrue(launcher.isFinishing)
        assertEquals(listOf("gb://home"), asked)

        asked.clear()
        StartRunner.startApp(app, "gb://guide/12")
        assertEquals(listOf("gb://guide/12", "gb://home"), asked)
    }
}
