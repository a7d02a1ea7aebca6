/*
 * Binds Twilio channels to ChannelItemView rows and passes the adapter's chat context and
 * selection callback down to each row.
 */
package com.sydato.chat.conversationlist

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.chat.R
import com.twilio.chat.Channel

class ConversationListAdapter : BindableAdapter<Channel, ChannelItemView>(R.layout.view_channel_item_item) {

    var onConversationSelectedListener: (() -> Unit)? = null

    var chatContext = "notification_center_messages"

    override fun onBindBindableViewHolder(bindableViewHolder: BindableViewHolder<Channel, ChannelItemView>, data: Channel) {
        super.onBindBindableViewHolder(bindableViewHolder, data)
        // These values are copied on every bind, so a change to these adapter fields reaches a row
        // only when that row is rebound.
        bindableViewHolder.itemView.chatContext = chatContext
        bindableViewHolder.itemView.onConversationSelectedListener = onConversationSelectedListener
    }
}
