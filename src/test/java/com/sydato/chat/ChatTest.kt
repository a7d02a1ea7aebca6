package com.sydato.chat

import org.robolectric.RuntimeEnvironment
import com.sydato.analytics.TrackerEvent
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationPresenter
import com.sydato.chat.util.PhotoUploadInProgress
import com.sydato.chat.util.TextMessageInProgress
import com.sydato.chat.util.UserMetadata
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.twilio.chat.Attributes
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.Message
import com.twilio.chat.StatusListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        GlobalsUtil.CURRENT_USER = User().apply { setId(id) }
    }

    /** What ChatManager hands out: the client, or "none" when no user is signed in. */
    private fun chatClient(): ChatClient? {
        var result: ChatClient? = null
        var notInitialized = false
        ChatManager.get(RuntimeEnvironment.getApplication(), object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) { result = client }
            override fun onChatNotInitialized() { notInitialized = true }
            override fun onError() {}
        })
        assertTrue(notInitialized == (result == null))
        return result
    }

    @Test
    fun theChatClientIsTheSignedInUsers() {
        assertEquals(null, chatClient())
        signIn(7)
        val client = chatClient()!!
        assertEquals("7", client.myIdentity)
        assertSame(client, chatClient())
        signIn(8)
        assertNotSame(client, chatClient())
        assertEquals("8", chatClient()!!.myIdentity)
    }

    @Test
    fun aMessageSentInAConversationReachesTheChannelOnce() {
        signIn(7)
        val client = chatClient()!!
        lateinit var channel: Channel
        client.channels.createChannel("", Channel.ChannelType.PRIVATE, object : CallbackListener<Channel>() {
            override fun onSuccess(result: Channel) { channel = result }
        })
        channel.members.addByIdentity("9", object : StatusListener() { override fun onSuccess() {} })
        val ada = JSONObject().put("id", 9).put("first_name", "Ada").put("last_name", "Lovelace")
        channel.members.membersList.first { it.identity == "9" }
            .setAttributes(Attributes(ada), object : StatusListener() { override fun onSuccess() {} })

        val view = RecordingView()
        val events = ArrayList<TrackerEvent>()
        val presenter = ConversationPresenter(object : ConversationPresenter.Metrics {
            override fun trackEvent(trackerEvent: TrackerEvent) { events.add(trackerEvent) }
        }, view)
        presenter.currentUserIdentity = client.myIdentity
        presenter.onChannelFetched(channel)
        assertEquals(9, view.other!!.id)

        presenter.sendMessage("  hello  ")
        presenter.sendMessage("   ")

        var sent: List<Message> = emptyList()
        channel.messages.getLastMessages(10, object : CallbackListener<List<Message>>() {
            override fun onSuccess(result: List<Message>) { sent = result }
        })
        assertEquals(listOf("hello"), sent.map { it.messageBody })
        assertEquals("7", sent[0].author)
        // Shown once: as pending, then as sent (the channel's own report of it is not added again).
        assertEquals(listOf("hello"), view.pending.map { it.text })
        assertEquals(sent, view.added)
        assertEquals(sent[0].sid, view.pending[0].sid)
        assertEquals(listOf("9"), events.map { it.getProperty("target_user_id") })
        assertEquals(0L, channel.messages.lastConsumedMessageIndex)
    }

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
