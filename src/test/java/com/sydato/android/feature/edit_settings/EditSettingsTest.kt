/*
 * Drives the edit-settings screen end to end under Robolectric against a StandInServer built from
 * the shared seed file. Each test signs in, opens the settings link through StartRunner, waits for
 * the loaded first name, edits it and saves. The first test follows the new name into the
 * in-memory current user, the server's stored profile and a reopened screen. The second swaps the
 * session for one the server rejects and checks that the error shows and the user is signed out.
 */
package com.sydato.android.feature.edit_settings

import android.widget.EditText
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.own_profile.OwnProfileTest.Companion.signIn
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.AccountApi
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** gb://profile/settings edits the signed-in user's profile; Save sends it to the server. */
@RunWith(RobolectricTestRunner::class)
class EditSettingsTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server read
     * fresh from the seed file, and a name saved in one test never reaches the other.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer(File("stubs/server/seed.json"))

    /**
     * Teardown runs in a fixed order: first the activities started through StartRunner are
     * destroyed, then the session is cleared, and then the server is closed.
     */
    @After
    fun stop() {
        StartRunner.destroyAll()
        AccountManager(app).logout()
        server.close()
    }

    @Test
    fun aSavedNameGoesToTheServerAndTheCurrentUser() {
        // signIn stores this server as the API host and saves the session, so it must run before
        // the settings screen is started.
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val shown = StartRunner.startApp(app, "gb://profile/settings")
        assertEquals(EditSettingsActivity::class.java, shown.javaClass)
        val firstName = shown.findViewById<EditText>(R.id.firstName)
        // The form fills in from the profile load, so the edit waits until the seeded name is
        // shown and is then made on the loaded form.
        StartRunner.waitFor { firstName.text.toString() == "Ada" }

        assertTrue(shown.getString(R.string.EDIT_PROFILE) in StartRunner.shownTexts(shown))

        firstName.setText("Augusta")
        // The toolbar's Save, as the user presses it.
        StartRunner.views(shown.window.decorView) { it is android.widget.TextView && it.isShown && it.text == shown.getString(R.string.SAVE) }
            .single().performClick()

        // The result of waitFor is asserted here, so a timeout fails at this line and not at a
        // later check.
        assertEquals(true, StartRunner.waitFor { shown.isFinishing })
        assertEquals("Augusta", GlobalsUtil.CURRENT_USER!!.firstName)
        // This reads the profile straight from the server with the session's JWT, so the check
        // does not depend on the app's cached user.
        val jwt = BaseSessionState.getInstance().data
        val profile = RetrofitProvider.newBuilderApi(AccountApi::class.java).getUserProfile(jwt).execute().body()!!
        assertEquals("Augusta", profile.userProfileData.user.firstName)

        // The settings opened again show the saved name.
        val reopened = StartRunner.startApp(app, "gb://profile/settings").findViewById<EditText>(R.id.firstName)
        // The wait is only for non-empty text, so a stale "Ada" shows up as a failed comparison on
        // the next line and not as a timeout.
        StartRunner.waitFor { reopened.text.isNotEmpty() }
        assertEquals("Augusta", reopened.text.toString())
    }

    @Test
    fun aSessionTheServerRejectsShowsTheErrorAndSignsOut() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val shown = StartRunner.startApp(app, "gb://profile/settings")
        val firstName = shown.findViewById<EditText>(R.id.firstName)
        StartRunner.waitFor { firstName.text.toString() == "Ada" }
        // Any string the server does not accept as a JWT will do here; it makes the save request
        // come back unauthorized.
        BaseSessionState.getInstance().data = "JWT expired"

        firstName.setText("Augusta")
        // Here Save is pressed through the menu item id, while the first test clicks the visible
        // toolbar text; both paths must reach the save.
        shadowOf(shown).clickMenuItem(R.id.save)

        assertEquals(true, StartRunner.waitFor { shown.isFinishing })
        // The error text must still be shown while the activity is finishing.
        assertTrue(app.getString(R.string.NOT_AUTHORIZED) in StartRunner.shownTexts(shown))
        assertNull(GlobalsUtil.CURRENT_USER)
        // Signing in again returns the server's copy of the user, which still has the old name
        // because the rejected save changed nothing.
        assertEquals("Ada", signIn(app, server, "ada@example.com", "Analytical#Engine1")!!.firstName)
    }
}
