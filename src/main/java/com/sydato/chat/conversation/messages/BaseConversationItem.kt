package com.sydato.chat.conversation.messages

/**
 * A row of a conversation: a message, or one of ours still being sent.
 */
abstract class BaseConversationItem {

    /**
     * Whether the current user wrote it.
     */
    abstract val isOurs: Boolean
}
