package com.sydato.android.app.fragment

import android.content.Intent
import android.net.Uri
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoTest.Companion.openSeededGuide
import com.sydato.android.controller.urilauncher.CouldNotCreateIntentException
import com.sydato.android.controller.urilauncher.GuideUriParser
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Maps (job 58): the googleMaps module opens a place in the maps app.
 */
@RunWith(RobolectricTestRunner::class)
class MapTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = openSeededGuide()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        GlobalsUtil.resetIsInGuide()
        server.close()
    }

    @Test
    fun theGoogleMapsModuleOpensAPlaceInTheMapsApp() {
        val intent = UriLauncher.getIntent("gb://guide/101/googleMaps/?poi=1003", app)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("geo:51.5072,-0.1276?q=51.5072,-0.1276(Harbour%20Quay)"), intent.data)

        // A point of interest without a place on Google Maps has none to open.
        assertThrows(CouldNotCreateIntentException::class.java) {
            ModuleIntentFactory.createIntent(GuideUriParser(app).parse("gb://guide/101/googleMaps/?poi=1001"), "googleMaps", app)
        }
    }
}
