package com.sydato.chat.conversationlist

import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.Member
import com.twilio.chat.Message

/**
 * Twilio SDK requires implementing ALL 9 of these methods. This is
 * a no-op implementation of them so you don't have to stub
 * them out everywhere.
 */
open class EmptyChannelListener : ChannelListener {
    /**
     * Subclasses override only the callbacks they care about. Every event not overridden is
     * received and ignored.
     */
    override fun onMemberUpdated(member: Member, updateReason: Member.UpdateReason) {
    }

    override fun onMessageDeleted(message: Message) {
    }

    override fun onMemberAdded(member: Member) {
    }

    override fun onMessageUpdated(message: Message, updateReason: Message.UpdateReason) {
    }

    override fun onTypingStarted(channel: Channel, member: Member) {
    }

    override fun onSynchronizationChanged(channel: Channel) {
    }

    override fun onMemberDeleted(member: Member) {
    }

    override fun onTypingEnded(channel: Channel, member: Member) {
    }

    override fun onMessageAdded(message: Message) {
    }
}
