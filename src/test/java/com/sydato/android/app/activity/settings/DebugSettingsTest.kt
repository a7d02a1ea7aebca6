/*
 * Checks the settings screen against a StandInServer built from the seed file, with no guide
 * downloaded: only the API host preference is set. One test confirms that UriLauncher gives no
 * intent for the debug-settings link. It then enters a link in the gburl dialog and expects the
 * link to be stored and launched. The other test opens offboarding from its entry and waits for
 * the link that screen shows. settings() launches the activity and returns its single preference
 * fragment, which both tests drive through preference clicks.
 */
package com.sydato.android.app.activity.settings

import android.content.Context
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.offboarding.OffboardingActivity
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The debug settings: gb://debug-settings, which SettingsUriLauncher rejects in this build, and
 * the screen itself, whose entries launch a gb:// link and open the offboarding screen.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // commit writes synchronously, so the host is in place before any screen calls the server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
    }

    private fun settings(): PreferenceFragmentCompat {
        val activity = StartRunner.launch(SettingsActivity.getIntent(app)) as FragmentActivity
        StartRunner.waitFor { activity.supportFragmentManager.fragments.isNotEmpty() }
        // single() fails if the activity holds more or fewer than one fragment.
        return activity.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
    }

    @Test
    fun settingsLinkIsRejectedAndTheScreenLaunchesAnEnteredLink() {
        assertNull(UriLauncher.getIntent("gb://debug-settings", app))

        val fragment = settings()
        fragment.findPreference<androidx.preference.Preference>("gburl")!!.performClick()
        // The preference click shows an AlertDialog, which is taken here as the latest dialog
        // shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.gbUrl)!!.setText("gb://sign-in")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Starts are read from the application's shadow. peek waits without using up the start
        // that is asserted below.
        StartRunner.waitFor { shadowOf(app).peekNextStartedActivity() != null }

        // The entered text is stored under last_gburl.
        assertEquals("gb://sign-in", fragment.preferenceManager.sharedPreferences!!.getString("last_gburl", null))
        // The launched component must match the one UriLauncher makes for the same link.
        assertEquals(UriLauncher.getIntent("gb://sign-in", app)!!.component,
            shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun offboardingShowsTheLinkTheServerNames() {
        settings().findPreference<androidx.preference.Preference>("startOffboarding")!!.performClick()
        // Robolectric only records the start, so the recorded intent is launched by hand.
        val offboarding = StartRunner.launch(shadowOf(app).nextStartedActivity) as OffboardingActivity
        val link = offboarding.findViewById<TextView>(R.id.offboardingLink)
        assertEquals("gb://guide/101", StartRunner.waitFor { link.text.toString().takeIf { it.isNotEmpty() } })
        // Clears the offboarding preferences so they do not carry over into later tests.
        app.getSharedPreferences("offboarding", Context.MODE_PRIVATE).edit().clear().commit()
    }
}
