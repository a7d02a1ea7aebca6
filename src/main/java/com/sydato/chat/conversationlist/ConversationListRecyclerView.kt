/*
 * Lists the chat channels the signed-in user is subscribed to: all of them ordered by latest
 * message, or only those whose other member's name contains filter. The view is its own
 * ChatManager callback. refresh asks ChatManager for a client when it has none, onChatClient
 * stores the client and calls refresh again, and the error callbacks go to loadingListener.
 * onFinishInflate creates the lateinit adapter and registers an onResume observer that refreshes
 * while a current user is set, so methods that touch the adapter work only after inflation.
 */
package com.sydato.chat.conversationlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.ChameleonGBGuidebookRecyclerView
import com.twilio.chat.Channel
import com.twilio.chat.Channels
import com.twilio.chat.ChatClient
import com.twilio.chat.Member
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.Locale

class ConversationListRecyclerView(context: Context, attrs: AttributeSet) : ChameleonGBGuidebookRecyclerView(context, attrs), ChatManager.ChatClientCallback {

    /**
     * Receives the outcome of refresh and of the ChatManager callbacks; each call is skipped while
     * loadingListener is null.
     */
    interface LoadingListener {
        fun onLoadingComplete()
        fun onNoClient()
        fun onLoadingFailed()
    }

    private lateinit var adapter:ConversationListAdapter
    private var chatClient: ChatClient? = null

    /**
     * Read on each refresh; null or empty shows every subscribed channel, any other value runs a
     * case-insensitive name search.
     */
    var filter: String? = null
    private var loaded: Boolean = false
    private var loadingListener: LoadingListener? = null

    fun isEmpty() = adapter.itemCount == 0

    override fun onChatClient(client: ChatClient) {
        this.chatClient = client
        refresh()
    }

    override fun onChatNotInitialized() {
        loadingListener?.onNoClient()
    }

    override fun onError() {
        loadingListener?.onLoadingFailed()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutManager = LinearLayoutManager(context)
        adapter = ConversationListAdapter()

        this.setAdapter(adapter)

        (FragmentComponentManager.findActivity(context) as ObservableActivity).activityObservable.register(activityDelegate)
    }

    private val activityDelegate = object : ActivityDelegate.Observer() {
        override fun onResume() {
            if (GlobalsUtil.CURRENT_USER != null) {
                refresh()
            }
        }
    }

    fun refresh() {

        // Without a client the list stays unchanged; ChatManager answers through onChatClient,
        // onChatNotInitialized or onError, and onChatClient leads back here with chatClient set.
        if (chatClient == null) {
            ChatManager.get(context, this)
        } else {
            val currentFilter = filter
            if (currentFilter != null && currentFilter.isNotEmpty()) {
                val channels: List<com.twilio.chat.Channel>? = chatClient!!.channels.subscribedChannels
                adapter.setItems(filter(channels!!, currentFilter))
            } else {
                adapter.setItems(chatClient!!.channels.getSubscribedChannelsSortedBy(Channels.SortCriterion.LAST_MESSAGE, Channels.SortOrder.DESCENDING))
            }
            // Fired after items are set on either branch, so a search with no match still reports
            // completion.
            this.loadingListener?.onLoadingComplete()
        }
    }

    /**
     * Keeps channels whose other member's name contains text and orders them by where the match
     * starts, e.g. for "an" a name "anna" (index 0) comes before "joan" (index 2); sortedWith is
     * stable, so ties keep subscribedChannels order.
     */
    private fun filter(channels: List<Channel>, text:String): List<Channel> =
            channels.filter {
                otherMemberNameLowercase(it)?.contains(text.lowercase(Locale.getDefault())) ?: false
            }.sortedWith(Comparator { o1, o2 ->
                val index1 = otherMemberNameLowercase(o1)?.indexOf(text.lowercase(Locale.getDefault())) ?: Int.MAX_VALUE
                val index2 = otherMemberNameLowercase(o2)?.indexOf(text.lowercase(Locale.getDefault())) ?: Int.MAX_VALUE
                index1.compareTo(index2)
            })

    private fun otherMemberNameLowercase(channel: Channel): String? {

        // Takes the last member whose identity differs from the client's own; a channel holding
        // only the current user yields null and so never matches a filter.
        val otherMember: Member? = channel.members.membersList
                .filter { it.identity != chatClient!!.myIdentity }
                .findLast { true }

        if (otherMember == null) {
            return null
        }

        // Throws if the member's attributes are not a JSON object.
        val metadata = UserMetadata(otherMember.attributes.jsonObject!!)
        val name = UserUtil.getName(metadata.firstName, metadata.lastName)
        return name.lowercase(Locale.getDefault())
    }

    fun setChatContext(chatContext: String) {
        adapter.chatContext = chatContext
    }

    fun setLoadingListener(loadingListener: LoadingListener) {
        this.loadingListener = loadingListener
    }

    fun setOnConversationSelectedListener(listener: () -> Unit) {
        adapter.onConversationSelectedListener = listener
    }
}
