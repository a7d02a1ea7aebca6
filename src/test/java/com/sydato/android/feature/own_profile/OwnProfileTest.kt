package com.sydato.android.feature.own_profile

import android.app.Activity
import android.preference.PreferenceManager
import android.view.ContextThemeWrapper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.alert.NotificationAlertView
import com.sydato.android.feature.own_profile.view.OwnProfileActivity
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.AccountApi
import com.sydato.models.User
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The own profile: gb://profile shows the signed-in user's name over the tabs; the bell opens the tab asked for. */
@RunWith(RobolectricTestRunner::class)
class OwnProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer(File("stubs/server/seed.json"))

    @After
    fun stop() {
        StartRunner.destroyAll()
        AccountManager(app).logout()
        server.close()
    }

    @Test
    fun theProfileLinkShowsTheSignedInUsersHub() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")

        val shown = StartRunner.startApp(app, "gb://profile")
        assertEquals(OwnProfileActivity::class.java, shown.javaClass)
        // The wait is for the user's name from the server; the tab titles are checked only after
        // it appears.
        StartRunner.waitFor { "Ada Lovelace" in StartRunner.shownTexts(shown) }
        val texts = StartRunner.shownTexts(shown)
        val tabs = listOf(R.string.MESSAGES, R.string.ALERTS).map { app.getString(it) }
        // The texts shown are passed as the failure message, so a failure lists what was actually
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(tabs + "Ada Lovelace"))
    }

    @Test
    fun theBellsAlertsButtonOpensTheAlertsTab() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bell is built on a themed host activity with no attribute set, outside any screen
        // that would normally hold it.
        val bell = NotificationAlertView(ContextThemeWrapper(host, R.style.Theme_Guidebook), null)
        // Clicking the alerts container starts an activity, which is recorded on the application's
        // shadow.
        bell.findViewById<View>(R.id.notificationAlertsContainer).performClick()

        // The recorded intent is launched, and the pager must open at index 1, the page this test
        // expects for alerts.
        val shown = StartRunner.launch(shadowOf(app).nextStartedActivity)
        assertEquals(1, shown.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    companion object {
        /** Signs in as the program's login does: the server's JWT becomes the session, its user the current user. */
        fun signIn(app: android.app.Application, server: StandInServer, email: String, password: String): User? {
            // The host is stored first, and synchronously, so the login request goes to this
            // server.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // Each login field is sent as a request body part: a fixed app name, the package name,
            // and the credentials as a JSON string.
            val part = { s: String -> s.toRequestBody() }
            val data = RetrofitProvider.newBuilderApi(AccountApi::class.java)
                .login(part("guidebook"), part(app.packageName), part("""{"email":"$email","password":"$password"}"""))
                .execute().body()!!.loginData!!
            // The JWT becomes the session and the returned user becomes the current user.
            AccountManager(app).onUserSignIn(data.jwt!!, data.user)
            // The server's user is returned so callers can check its fields, as EditSettingsTest's
            // second test does with the first name.
            return data.user
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the list's rows under the profile header and the tabs
    fun theConnectionsTabShowsTheReceivedRequestsAndTheirCountInItsTitle() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")

        // The activity is opened with an intent that goes straight to the connections page.
        val shown = StartRunner.launch(OwnProfileActivity.getIntent(app, OwnProfilePagerAdapter.PAGE_CONNECTIONS))
        StartRunner.waitFor { "Grace Hopper" in StartRunner.shownTexts(shown) }
        val texts = StartRunner.shownTexts(shown)
        // The expected texts are the tab title with an ALERT_NEW count of 1 for the single
        // received request, the incoming-requests header, and the two names from the seed.
        val expected = listOf(app.getString(R.string.ALERT_NEW, 1), app.getString(R.string.INCOMING_REQUESTS), "Grace Hopper", "Edsger Dijkstra")
        assertTrue(texts.toString(), texts.containsAll(expected))
    }
}
