/*
 * Each test runs against a fresh StandInServer from the seed and registers the default space.
 * Screens are opened through UriLauncher the way incoming links open them, and each next activity
 * is launched with StartRunner's launch. The helpers talk to the server directly over
 * HttpURLConnection, either to obtain a link's token or to spend it beforehand. Sign-in is read
 * from GlobalsUtil.CURRENT_USER. @After destroys every launched activity, signs out, and closes
 * the server last, so no screen outlives the server it talks to.
 */
package com.sydato.android.auth

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner.Companion.destroyAll
import com.sydato.android.app.StartRunner.Companion.launch
import com.sydato.android.app.StartRunner.Companion.shownTexts
import com.sydato.android.app.StartRunner.Companion.waitFor
import com.sydato.android.attendance.activity.GuideInviteActivity
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The magic link of an invite-only guide: the invite gate's request screen asks the server to mail
 * a sign-in link and shows that it is sent; the link signs the account in once, and a used link
 * leads back to the guide's invite gate, which says so.
 */
@RunWith(RobolectricTestRunner::class)
class MagicLinkTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // The links below name the default space, so it is registered before any link is opened.
        SpacesManager.get().add(DefaultSpace(context))
    }

    @After
    fun stop() {
        destroyAll()
        AppStateUtil.onUserSignedOut(context)
        server.close()
    }

    /** The invite gate of guide 104 (invite-only), as the guide's details open it for a visitor. */
    private fun inviteGate(details: Activity): Activity {
        // The guide link first opens FetchGuideDetailsActivity. The gate is the activity that
        // screen starts next, polled until it appears. Classes are compared by name.
        assertEquals(FetchGuideDetailsActivity::class.java.name, details.javaClass.name)
        val gate = launch(waitFor { shadowOf(details).nextStartedActivity }!!)
        assertEquals(GuideInviteActivity::class.java.name, gate.javaClass.name)
        return gate
    }

    /** The link the server mails for the e-mail: the stand-in hands its token back instead. */
    private fun mailedToken(email: String): String = post("/service/v5/request-magic-link/", "{\"email\":\"$email\",\"guide_id\":104}").getString("token")

    /**
     * Sends body as JSON and parses the response as a JSON object. Reading inputStream throws for
     * an error status, which fails the test.
     */
    private fun post(path: String, body: String): JSONObject {
        val connection = URL(server.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    @Test
    fun aMagicLinkRequestShowsTheSentScreenAndTheLinkSignsTheUserIn() {
        val invite = inviteGate(launch(UriLauncher.getIntent("gb://space/default/guide/104", context)!!))
        invite.findViewById<EditText>(R.id.inviteEmail).setText("olivia@example.com")
        invite.findViewById<Button>(R.id.inviteMagicLinkButton).performClick()
        // Tapping the magic-link button starts the request screen. The entered address is expected
        // to carry over into its e-mail field, which the wait checks.
        val request = launch(shadowOf(invite).nextStartedActivity)
        waitFor { request.findViewById<EditText>(R.id.emailTextInput)?.text?.toString() == "olivia@example.com" }
        val email = request.findViewById<EditText>(R.id.emailTextInput)
        assertEquals("olivia@example.com", email.text.toString())

        // An address that the account rules refuse is not sent.
        email.setText("olivia@")
        request.findViewById<View>(R.id.sendButton).performClick()
        val container = request.findViewById<TextInputLayout>(R.id.emailTextContainer)
        // The error is set asynchronously, so waitFor polls container.error until it is non-null.
        assertEquals(context.getString(R.string.ENTER_VALID_EMAIL), waitFor { container.error }?.toString())

        email.setText("olivia@example.com")
        request.findViewById<View>(R.id.sendButton).performClick()
        assertTrue(waitFor { request.findViewById<View>(R.id.magicLinkSent).isShown } == true)
        // The sent screen shows the address on its own line at the end of a text.
        assertTrue(shownTexts(request).any { it.endsWith("\nolivia@example.com") })
        assertTrue(!email.isShown)
        // Every screen is destroyed first, so the sign-in link is opened with no other screen
        // alive.
        destroyAll()

        // The token comes from a separate request to the server for the same address.
        val signIn = launch(UriLauncher.getIntent("gb://sign-in/?token=${mailedToken("olivia@example.com")}", context)!!)
        assertEquals("olivia@example.com", waitFor { GlobalsUtil.CURRENT_USER }?.email)
        assertTrue(waitFor { signIn.isFinishing } == true)
    }

    @Test
    fun aUsedLinkLeadsBackToTheInviteGateWhichSaysSo() {
        val token = mailedToken("olivia@example.com")
        // Spending the token here means the app's later use of it meets an already used link.
        post("/service/v5/consume-token/", "{\"token\":\"$token\"}")

        val signIn = launch(UriLauncher.getIntent("gb://sign-in/?token=$token", context)!!)
        assertTrue(waitFor { signIn.isFinishing } == true)
        // The sign-in screen finishes without signing anyone in, then starts the guide's details
        // as its next activity.
        assertEquals(null, GlobalsUtil.CURRENT_USER)
        // The guide's link (gb://space/default/guide/104) opens its details, on the way to the gate.
        val invite = inviteGate(launch(shadowOf(signIn).nextStartedActivity))
        assertEquals(context.getString(R.string.MAGIC_LINK_INVALID), invite.findViewById<TextView>(R.id.inviteMessage).text.toString())
    }

    @Test
    fun aLinkTheServerDoesNotKnowEndsItsLoadingWithoutSigningIn() {
        // The server refuses an unknown token with a body that names no guide.
        val signIn = launch(UriLauncher.getIntent("gb://sign-in/?token=unknown", context)!!)
        // Only checks that the progress view stops showing and that no user is set. No message or
        // next screen is asserted.
        assertTrue(waitFor { signIn.findViewById<View>(R.id.progress)?.isShown == false } == true)
        assertEquals(null, GlobalsUtil.CURRENT_USER)
    }
}
