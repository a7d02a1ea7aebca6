/*
 * Checks ChatManager's chat client, ConversationPresenter's sending and the pending-message row.
 * chatClient() takes whatever ChatManager.get reports through its callback, so the client follows
 * GlobalsUtil.CURRENT_USER. The send test opens a channel with that client, hands it to the
 * presenter with a RecordingView and compares what the view was given with what member 3's client
 * reads on the server. The companion's chatServer() and messages() are shared with
 * ChatScreensTest.
 */
package com.sydato.chat

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.sydato.analytics.TrackerEvent
import com.sydato.chat.conversation.messages.OurTextMessageInProgress
import com.sydato.chat.conversation.view.messages.OurTextMessageInProgressView
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationPresenter
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.rest.Settings
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The chat job: the signed-in user's chat client, a conversation opened with another user and a
 * message sent in it through the presenter.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @After
    fun signOut() {
        GlobalsUtil.CURRENT_USER = null
    }

    private fun signIn(id: Int) {
        // Only the id is set, which is all the chat client's identity is taken from.
        GlobalsUtil.CURRENT_USER = User().apply { setId(id) }
    }

    /** What ChatManager hands out: the client, or "none" when no user is signed in. */
    private fun chatClient(): ChatClient? {
        var result: ChatClient? = null
        // Set when ChatManager reports that there is no client to give.
        var notInitialized = false
        // The results are read as soon as get returns, so the callback has run by then.
        ChatManager.get(RuntimeEnvironment.getApplication(), object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) { result = client }
            override fun onChatNotInitialized() { notInitialized = true }
            override fun onError() {}
        })
        // Exactly one of the two answers came: either a client or not-initialized.
        assertTrue(notInitialized == (result == null))
        return result
    }

    @Test
    fun theChatClientIsTheSignedInUsers() {
        // No user is signed in yet, so there is no client.
        assertEquals(null, chatClient())
        signIn(7)
        val client = chatClient()!!
        // The client's identity is the user id as a string.
        assertEquals("7", client.myIdentity)
        // The same user gets the same client instance again.
        assertSame(client, chatClient())
        signIn(8)
        // Changing the signed-in user replaces the client.
        assertNotSame(client, chatClient())
        assertEquals("8", chatClient()!!.myIdentity)
    }

    @Test
    fun aMessageSentInAConversationReachesTheOtherMemberOnce() {
        // A single channel whose members are 1 and 3.
        chatServer("""[{"sid": "CHadaAlan", "members": [1, 3]}]""").use { server ->
            signIn(1)
            val client = chatClient()!!
            lateinit var channel: Channel
            // The lateinit channel is read a few lines below, so getChannel must call back before
            // that read, or the read throws.
            client.channels.getChannel("CHadaAlan", object : CallbackListener<Channel>() {
                override fun onSuccess(result: Channel) { channel = result }
            })

            val view = RecordingView()
            val events = ArrayList<TrackerEvent>()
            val presenter = ConversationPresenter(object : ConversationPresenter.Metrics {
                override fun trackEvent(trackerEvent: TrackerEvent) { events.add(trackerEvent) }
            }, view)
            // The identity is set before the channel is handed over, and setOtherUser then reports
            // member 3.
            presenter.currentUserIdentity = client.myIdentity
            presenter.onChannelFetched(channel)
            assertEquals("Alan", view.other!!.firstName)

            // The padded text should arrive trimmed.
            presenter.sendMessage("  hello  ")
            // Whitespace-only text sends nothing, so the server holds only one message afterwards.
            presenter.sendMessage("   ")

            // Alan's client reads the channel from the chat service.
            val sent = messages(ChatClient(server.url, "3"), "CHadaAlan")
            // Member 3 reads exactly one message, trimmed.
            assertEquals(listOf("hello"), sent.map { it.messageBody })
            // The author is user 1's identity.
            assertEquals("1", sent[0].author)
            // Shown once: as pending, then as sent (the channel's own report of it is not added again).
            assertEquals(listOf("hello"), view.pending.map { it.text })
            // The message was added once, even though the channel also reports it.
            assertEquals(listOf(sent[0].sid), view.added.map { it.sid })
            // The pending entry was given the sid of the sent message, which ties the two
            // together.
            assertEquals(sent[0].sid, view.pending[0].sid)
            // Sending tracked one event, whose target is the other member.
            assertEquals(listOf("3"), events.map { it.getProperty("target_user_id") })
            // The sent message, index 0, is marked as consumed.
            assertEquals(0L, channel.messages.lastConsumedMessageIndex)
        }
    }

    @Test
    fun aPendingRowOffersTheRetryOnlyForTheMessageThatFailed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated without a parent, which is enough to bind and click the row.
        val row = LayoutInflater.from(activity).inflate(R.layout.view_our_text_message_in_progress_item, null) as OurTextMessageInProgressView
        val retried = ArrayList<String>()
        // Each pending message records its own text when its retry runs, so a wrong retry would
        // show up in the list.
        fun pending(text: String) = TextMessageInProgress(text).apply { setRetryListener { retried.add(text) } }
        val lost = pending("lost")
        row.bindObject(OurTextMessageInProgress(lost))
        // Fails "lost" after it has been bound to the row.
        lost.onError(ErrorInfo(0, "offline"))

        // The row is recycled for a message still being sent: no error, and a tap retries nothing.
        row.bindObject(OurTextMessageInProgress(pending("next")))
        row.performClick()
        // The error from "lost" is not shown once the row holds a message that has not failed.
        assertEquals(View.GONE, row.findViewById<View>(R.id.messageSendErrorContainer).visibility)
        // The tap on a row holding an unfailed message retried nothing.
        assertEquals(emptyList<String>(), retried)

        // Bound again, the failed message still offers its retry.
        row.bindObject(OurTextMessageInProgress(lost))
        row.performClick()
        // Only the failed message's retry ran, and it ran once.
        assertEquals(listOf("lost"), retried)
    }

    companion object {
        /**
         * The stand-in server with the repo's seed and the given chat channels (chat_api.py's
         * "chat_channels"), the app's host pointed at it.
         */
        fun chatServer(channels: String): StandInServer {
            // Adds the given channels to the repo's seed under "chat_channels". The other seed
            // data is left as it is.
            val seed = JSONObject(File("stubs/server/seed.json").readText()).put("chat_channels", JSONArray(channels))
            // The merged seed goes to a temp file. The caller closes the returned server, as the
            // tests do with use.
            val server = StandInServer(File.createTempFile("chat", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
            // commit() stores the host synchronously, so clients created after this call go to
            // this server.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Settings.KEY_API_HOST, server.url).commit()
            return server
        }

        /** The channel's messages as the client reads them. */
        fun messages(client: ChatClient, sid: String): List<Message> {
            // Stays empty if a callback does not run before the return below.
            var result: List<Message> = emptyList()
            client.channels.getChannel(sid, object : CallbackListener<Channel>() {
                override fun onSuccess(channel: Channel) {
                    // Asks for the last 10 messages only, which is enough for these tests.
                    channel.messages.getLastMessages(10, object : CallbackListener<List<Message>>() {
                        override fun onSuccess(messages: List<Message>) { result = messages }
                    })
                }
            })
            // Returns right after the calls, so the nested callbacks must already have run.
            return result
        }
    }

    /**
     * Records what the presenter hands the view: the other user, the added messages and the
     * pending text messages. The other calls do nothing.
     */
    private class RecordingView : ConversationPresenter.View {
        var other: UserMetadata? = null
        val added = ArrayList<Message>()
        val pending = ArrayList<TextMessageInProgress>()

        override fun setOtherUser(userMetadata: UserMetadata) { other = userMetadata }
        override fun addMessage(message: Message) { added.add(message) }
        override fun addPendingMessage(message: TextMessageInProgress) { pending.add(message) }
        override fun addPendingImageMessage(uploadInProgress: PhotoUploadInProgress) {}
        override fun showUnknownError() {}
        override fun setUserTyping(isTyping: Boolean) {}
        override fun showRemovedFromChannelMessageThenFinish() {}
        override fun scrollToBottom() {}
    }
}
