/*
 * Drives the chat screens against a chat server that holds two channels for user 1, one with each
 * other member. rows() measures and lays out a RecyclerView at a fixed size so that its rows exist
 * as children and can be read. The search screen lists both conversations by the other member's
 * name, narrows them with a filter and opens the chosen one by its sid. The profile test signs in,
 * opens a conversation from the messages tab, checks its title and message, sends a reply and
 * reads the channel back as member 3. The session is ended in a finally block, whatever the
 * outcome.
 */
package com.sydato.chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.feature.own_profile.view.OwnProfileActivity
import com.sydato.android.manager.AccountManager
import com.sydato.chat.ChatTest.Companion.chatServer
import com.sydato.chat.ChatTest.Companion.messages
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.conversationlist.ChannelItemView
import com.sydato.chat.conversationlist.ConversationListRecyclerView
import com.sydato.chat.search.ConversationSearchActivity
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.twilio.chat.ChatClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat screens: the user's conversations are listed (and filtered by the other user's name),
 * and a listed conversation opens on its messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {

    /**
     * Each JSON entry gives a channel sid, its two member ids and one message written by the
     * member who is not user 1.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Ada's conversations with Alan and Grace, one message of theirs in each. */
    private val conversations = """[
        {"sid": "CHalan", "members": [1, 3], "messages": [{"author": 3, "body": "hi Ada"}]},
        {"sid": "CHgrace", "members": [1, 11], "messages": [{"author": 11, "body": "hello Ada"}]}]"""

    @After
    fun signOut() {
        // Closes launched activities and clears the user, so the next test starts signed out.
        StartRunner.destroyAll()
        GlobalsUtil.CURRENT_USER = null
    }

    private fun rows(list: RecyclerView): List<ChannelItemView> {
        // The list has no parent that lays it out, so an exact 1080x1920 measure and layout make
        // it bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Every child is cast to ChannelItemView. A row of any other type makes the cast throw.
        return (0 until list.childCount).map { list.getChildAt(it) as ChannelItemView }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.channelFriendlyName)!!.text.toString()

    @Test
    fun theConversationSearchFindsAConversationByTheOtherUsersName() {
        chatServer(conversations).use {
            // Only the id is set, and it makes the signed-in user a member of both channels.
            GlobalsUtil.CURRENT_USER = User().apply { setId(1) }
            val search = Robolectric.buildActivity(ConversationSearchActivity::class.java).setup().get()
            val list = search.findViewById<RecyclerView>(R.id.conversationList)!!
            // Rows removed by the filter would otherwise stay laid out while they animate away.
            list.itemAnimator = null
            // Compared as a set, so the order of the rows does not matter.
            assertEquals(setOf("Grace Hopper", "Alan Turing"), rows(list).map(::name).toSet())

            (list as ConversationListRecyclerView).apply {
                // A lower-case "tur" keeps a name containing "Tur", so the filter matches parts of
                // the other member's name and ignores case.
                filter = "tur"
                // Setting the filter alone does not change the rows. refresh() applies it.
                refresh()
            }
            val found = rows(list)
            assertEquals(listOf("Alan Turing"), found.map(::name))

            // Tapping the row starts ConversationActivity with that row's channel sid.
            found[0].performClick()
            assertEquals("CHalan", shadowOf(search).nextStartedActivity.getStringExtra(ConversationActivity.channelSidKey))
        }
    }

    @Test
    fun aConversationFromTheMessagesTabShowsTheOtherMemberAndItsMessagesAndSends() {
        chatServer(conversations).use { server ->
            OwnProfileTest.signIn(app, server, "ada@example.com", "Analytical#Engine1")
            // The sign-in is undone in finally, so that a failure does not leave an account signed
            // in for later tests.
            try {
                val profile = StartRunner.launch(OwnProfileActivity.getIntent(app))
                // The messages tab loads its rows asynchronously. The wait takes the first shown
                // row with the expected name and ignores rows on pages that are not shown.
                val row = StartRunner.waitFor {
                    StartRunner.views(profile.window.decorView) { it is ChannelItemView && it.isShown && name(it) == "Alan Turing" }.firstOrNull()
                }!!
                row.performClick()

                // Launches the intent that the row click started.
                val conversation = StartRunner.launch(shadowOf(app).nextStartedActivity) as ConversationActivity
                // The title and the first message both arrive asynchronously, so the check waits
                // for both before asserting.
                StartRunner.waitFor { (conversation as AppCompatActivity).supportActionBar?.title == "Alan Turing" && "hi Ada" in StartRunner.shownTexts(conversation) }
                assertEquals("Alan Turing", (conversation as AppCompatActivity).supportActionBar!!.title)
                assertTrue("hi Ada" in StartRunner.shownTexts(conversation))

                conversation.findViewById<TextView>(R.id.composerMessageText).text = "see you"
                // Sends whatever text was typed into the composer.
                conversation.findViewById<View>(R.id.send).performClick()
                StartRunner.waitFor { "see you" in StartRunner.shownTexts(conversation) }
                // A second client signed in as member 3 reads the channel, so the reply reached
                // the server after the existing message.
                assertEquals(listOf("hi Ada", "see you"), messages(ChatClient(server.url, "3"), "CHalan").map { it.messageBody })
            } finally {
                AccountManager(app).logout()
            }
        }
    }
}
