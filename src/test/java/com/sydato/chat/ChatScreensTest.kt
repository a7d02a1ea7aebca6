package com.sydato.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.conversationlist.ChannelItemView
import com.sydato.chat.conversationlist.ConversationListRecyclerView
import com.sydato.chat.search.ConversationSearchActivity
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

    @After
    fun signOut() {
        GlobalsUtil.CURRENT_USER = null
    }

    private val ok = object : StatusListener() { override fun onSuccess() {} }

    /** A conversation of the signed-in user with another user, holding one message of ours. */
    private fun conversationWith(client: ChatClient, id: Int, first: String, last: String): Channel {
        lateinit var channel: Channel
        client.channels.createChannel("", Channel.ChannelType.PRIVATE, object : CallbackListener<Channel>() {
            override fun onSuccess(result: Channel) { channel = result }
        })
        channel.members.addByIdentity(id.toString(), ok)
        channel.members.membersList.first { it.identity == id.toString() }.setAttributes(
            Attributes(JSONObject().put("id", id).put("first_name", first).put("last_name", last)), ok)
        channel.messages.sendMessage(Message.options().withBody("hi $first"), object : CallbackListener<Message>() {
            override fun onSuccess(result: Message) {}
        })
        return channel
    }

    private fun rows(list: RecyclerView): List<ChannelItemView> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) as ChannelItemView }
    }

    private fun name(row: ChannelItemView) = row.findViewById<TextView>(R.id.channelFriendlyName)!!.text.toString()

    @Test
    fun aListedConversationOpensOnItsMessages() {
        // A user of its own: ChatManager keeps the client of a user across the tests of this JVM.
        GlobalsUtil.CURRENT_USER = User().apply { setId(21) }
        var signedIn: ChatClient? = null
        ChatManager.get(RuntimeEnvironment.getApplication(), object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) { signedIn = client }
            override fun onChatNotInitialized() {}
            override fun onError() {}
        })
        val client = signedIn!!
        val ada = conversationWith(client, 9, "Ada", "Lovelace")
        conversationWith(client, 10, "Grace", "Hopper")

        val search = Robolectric.buildActivity(ConversationSearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.conversationList)!!
        // Rows removed by the filter would otherwise stay laid out while they animate away.
        list.itemAnimator = null
        assertEquals(setOf("Grace Hopper", "Ada Lovelace"), rows(list).map(::name).toSet())

        (list as ConversationListRecyclerView).apply {
            filter = "lov"
            refresh()
        }
        val found = rows(list)
        assertEquals(listOf("Ada Lovelace"), found.map(::name))

        found[0].performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(ada.sid, opened.getStringExtra(ConversationActivity.channelSidKey))

        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        val messages = conversation.findViewById<RecyclerView>(R.id.conversationRecyclerView)!!
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        messages.layout(0, 0, 1080, 1920)
        assertEquals(1, messages.adapter!!.itemCount)
        assertEquals("hi Ada", messages.getChildAt(0).findViewById<TextView>(R.id.messageText)!!.text.toString())
    }
}
