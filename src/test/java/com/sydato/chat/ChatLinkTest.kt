/*
 * Opens chat links through UriLauncher and follows them: each link must map to
 * CreateChatByIdActivity. open() launches it, waits for it to finish and returns whatever intent
 * it went on to start. With StandInServer running, a known user id leads to ConversationActivity
 * on a channel sid, the same sid on a second open, while an unknown id or a link without a user
 * leads nowhere. A second test uses GuideModuleTestRule to check that the guide's chat module goes
 * to login without a user and to the own profile's messages page with one.
 */
package com.sydato.chat

import android.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.android.feature.own_profile.view.OwnProfileActivity
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.createchat.CreateChatByIdActivity
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Start a chat with a user by id: the link gb://chat/?user=<id>, as the attendee rows and
 * the public profile send it, opens the chat screen for that user, which has the server open the
 * pair's channel and goes on to the conversation on it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLinkTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        // Closes the activities that StartRunner launched, so none carries over into the next
        // test.
        StartRunner.destroyAll()
        GlobalsUtil.CURRENT_USER = null
    }

    /** Opens the link as the router does and returns the conversation intent it goes on to, if any. */
    private fun open(link: String): android.content.Intent? {
        val intent = UriLauncher.getIntent(link, context)!!
        // Every chat link must route to CreateChatByIdActivity before anything else is checked.
        assertEquals(CreateChatByIdActivity::class.java.name, intent.component!!.className)
        val screen = StartRunner.launch(intent)
        // The screen finishes once it has either started the conversation or given up.
        StartRunner.waitFor { screen.isFinishing }
        // This is null when the screen finished without starting anything.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aChatLinkOpensTheConversationWithThatUserOnceAndAnUnknownUserNone() {
        StandInServer(File("stubs/server/seed.json")).use { server ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
            // The signed-in user opening the chats.
            GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 1, "user_id": "u-ada", "first_name": "Ada"}""", User::class.java)

            // User 3 is known on the server, so the link ends on a conversation.
            val conversation = open("gb://chat/?user=3")!!
            assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
            val sid = conversation.getStringExtra("channelSid")!!
            // The conversation intent carries the channel sid under "channelSid". The check only
            // requires its "CH" start.
            assertTrue(sid.startsWith("CH"))
            // The pair's channel is the same the next time.
            assertEquals(sid, open("gb://chat/?user=3&chatContext=attendees")!!.getStringExtra("channelSid"))

            // No one has the id 404: the screen closes with an error and opens no conversation.
            assertNull(open("gb://chat/?user=404"))
            // A link without a user opens nothing.
            assertNull(UriLauncher.getIntent("gb://chat/", context))
        }
    }

    @get:Rule
    val guide = GuideModuleTestRule()

    /** The guide's chat module opens the user's conversations, the own profile's messages tab; without a user, login first. */
    @Test
    fun theGuidesChatModuleOpensTheUsersConversations() {
        // With no signed-in user, the chat module's intent leads to AuthActivity.
        assertEquals(AuthActivity::class.java.name, guide.intent("chat").component!!.className)
        GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 1, "user_id": "u-ada", "first_name": "Ada"}""", User::class.java)
        // Signed in, the same module intent opens OwnProfileActivity.
        val shown = StartRunner.launch(guide.intent("chat"))
        assertEquals(OwnProfileActivity::class.java, shown.javaClass)
        // The pager starts on the messages page.
        assertEquals(OwnProfilePagerAdapter.PAGE_MESSAGES, shown.findViewById<ViewPager2>(com.sydato.android.R.id.viewPager).currentItem)
    }
}
