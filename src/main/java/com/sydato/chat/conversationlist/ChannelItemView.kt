/*
 * Renders one conversation-list row for a Twilio channel: the other participant's name and avatar,
 * the last message preview with its date, and a medium typeface when that message is unread.
 * bindObject resets the per-row state and starts two fetches: the other member's metadata, read
 * straight from the member list, and the last message, requested asynchronously. It also
 * subscribes to channel events that repeat these fetches. refreshView renders whatever has arrived
 * so far and keeps the row unclickable under a loading skeleton until the user and the
 * last-message result are both known.
 */
package com.sydato.chat.conversationlist

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.databinding.ViewChannelItemBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.ChameleonGBFrameLayout
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.Member
import com.twilio.chat.Message

class ChannelItemView(context: Context, attrs: AttributeSet) : ChameleonGBFrameLayout(context, attrs), Bindable<Channel> {

    var onConversationSelectedListener: (() -> Unit)? = null

    private val binding = ViewChannelItemBinding.inflate(LayoutInflater.from(context), this)

    private var channel: Channel? = null
    private var lastMessage: Message? = null
    /**
     * Separates an empty channel from one whose last message has not arrived yet; only the second
     * keeps the row loading.
     */
    private var hasNoMessages = false
    private var isUnread = false
    private var userAttributes: UserMetadata? = null

    var chatContext = "notification_center_messages"

    private val normalTypeface: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    private val mediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /**
     * Channel events re-run the fetches. bindObject moves this listener from the old channel to
     * the new one, so only the bound channel reaches this row.
     */
    private val channelListener = object : EmptyChannelListener() {

        override fun onMemberUpdated(member: Member, updateReason: Member.UpdateReason) {
            super.onMemberUpdated(member, updateReason)
            refreshView()
            // fetchUser returns early once userAttributes is set, so an attribute change only
            // fills in a user still missing since this bind.
            if (channel != null && (updateReason == Member.UpdateReason.ATTRIBUTES)) {
                fetchUser(channel!!)
            }
        }

        override fun onMessageAdded(message: Message) {
            super.onMessageAdded(message)
            if (channel != null) {
                fetchLastMessage(channel!!)
            }
        }

        override fun onSynchronizationChanged(channel: Channel) {
            if (this@ChannelItemView.channel != null && channel.sid == this@ChannelItemView.channel!!.sid) {
                fetchUser(channel)
                fetchLastMessage(channel)
                refreshView()
            }
        }
    }

    private fun fetchLastMessage(channel: Channel) {
        if (channel.messages == null) {
            return
        }

        // Asks for one message, the newest; an empty result means the channel has no messages.
        channel.messages.getLastMessages(1, object : CallbackListener<List<Message>>() {
            override fun onSuccess(messages: List<Message>) {
                if (this@ChannelItemView.channel != channel) {
                    // Fetch was in flight while the view was rebound to another channel
                    return
                }
                if (messages.isNotEmpty()) {
                    this@ChannelItemView.lastMessage = messages[0]
                } else {
                    this@ChannelItemView.hasNoMessages = true
                    this@ChannelItemView.lastMessage = null
                }
                refreshView()
            }
        })
    }

    private fun fetchUser(channel: Channel) {
        // Runs at most once per bind: bindObject clears userAttributes, and after that the first
        // success sticks.
        if (userAttributes != null) {
            return
        }

        if (channel.members == null) {
            return
        }

        // The other participant is the first member that is not the current user
        var member: Member? = null
        // If every member is the current user, member stays null and the row keeps loading.
        for (iMember in channel.members.membersList) {
            if (iMember.identity != GlobalsUtil.CURRENT_USER.id.toString()) {
                member = iMember
                break
            }
        }
        if (member == null) {
            return
        }

        userAttributes = UserMetadata(member.attributes.jsonObject)
    }

    private fun refreshView() {
        // The row loads while the last-message fetch is pending or the user is unknown. For
        // example, an empty channel with a known user gives false, while a known message with no
        // user gives true.
        val isLoading = (lastMessage == null && !hasNoMessages) || userAttributes == null
        binding.loadingSkeleton.setLoading(isLoading)
        if (isLoading) {
            this.setOnClickListener(null)
        } else {
            // channel is non-null here, because a known user only comes from fetchUser during a
            // bind.
            this.setOnClickListener {
                ConversationActivity.start(context, channel!!.sid, chatContext, null)
                onConversationSelectedListener?.invoke()
            }
        }

        if (userAttributes != null) {
            binding.channelFriendlyName.text = UserUtil.getName(userAttributes!!.firstName, userAttributes!!.lastName)

            binding.chatUserImageView.setUrl(userAttributes!!.avatar, UserUtil.getName(userAttributes!!.firstName, userAttributes!!.lastName))
        } else {
            binding.channelFriendlyName.text = context.getString(R.string.ANONYMOUS_USER)
        }

        if (lastMessage != null) {
            if (lastMessage!!.author == GlobalsUtil.CURRENT_USER.id.toString()) {
                binding.channelFriendlyName.setTypeface(normalTypeface)
                binding.lastMessageText.setTypeface(normalTypeface)
                binding.channelLastSent.setTypeface(normalTypeface)
            } else if (lastMessage!!.messageIndex > (channel!!.messages.lastConsumedMessageIndex ?: -1L)) {
                binding.channelFriendlyName.setTypeface(mediumTypeface)
                binding.lastMessageText.setTypeface(mediumTypeface)
                binding.channelLastSent.setTypeface(mediumTypeface)
            } else {
                binding.channelFriendlyName.setTypeface(normalTypeface)
                binding.lastMessageText.setTypeface(normalTypeface)
                binding.channelLastSent.setTypeface(normalTypeface)
            }

            binding.channelLastSent.isVisible = true
            binding.channelLastSent.setDate(lastMessage!!.dateCreatedAsDate)
            // Media messages show the fixed IMAGE string instead of their body.
            if (lastMessage!!.hasMedia()) {
                binding.lastMessageText.text = context.getString(R.string.IMAGE)
            } else {
                binding.lastMessageText.text = lastMessage!!.messageBody
            }

        } else {
            binding.lastMessageText.text = null
            binding.channelLastSent.isVisible = false
        }
    }

    override fun bindObject(channel: Channel) {
        // Unsubscribe from the previous channel before the fields are reset, so its events stop
        // calling into this recycled row.
        if (this.channel != null) {
            this.channel!!.removeListener(channelListener)
        }
        this.channel = channel
        userAttributes = null
        lastMessage = null
        isUnread = false
        hasNoMessages = false
        this.setOnClickListener(null)

        // If messages is null at this point, the last message is fetched only once
        // onSynchronizationChanged fires.
        fetchUser(channel)
        channel.addListener(channelListener)
        if (channel.messages != null) {
            fetchLastMessage(channel)
        }

        this.refreshView()
    }
}
