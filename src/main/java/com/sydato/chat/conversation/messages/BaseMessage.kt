package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

/**
 * A chat message in a conversation - either ours or from someone else in the channel
 */
abstract class BaseMessage(protected val message: Message) : BaseConversationItem() {

    /**
     * Exposes the wrapped message to callers outside the hierarchy, since the constructor property
     * is protected.
     */
    val twilioMessage: Message
            get() = message

    /**
     * Used as the anchor when paging back for older messages.
     */
    val messageIndex: Long
        get() = message.messageIndex
}
