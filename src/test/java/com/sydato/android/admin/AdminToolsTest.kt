package com.sydato.android.admin

import android.preference.PreferenceManager
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The admin tools of the seeded organiser in the festival guide (102), opened by the guide's
 * module links as the guide's menu opens them.
 */
@RunWith(RobolectricTestRunner::class)
class AdminToolsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(app))
        OwnProfileTest.signIn(app, server, "olivia@example.com", "Organise#Events4")
        StartRunner.download(app, 102)
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        com.sydato.android.manager.AccountManager(app).logout()
        GlobalsUtil.resetIsInGuide()
        server.close()
    }

    private fun open(module: String) = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/$module", app))

    @Test
    fun theSupportScreenNamesTheGuide() {
        val support = open("support")
        StartRunner.settle()
        assertEquals(app.getString(R.string.GUIDE_ID_SUPPORT, 102), support.findViewById<TextView>(R.id.guideIdText).text.toString())
    }
}
