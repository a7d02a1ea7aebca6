/*
 * Models chat messages as a sealed hierarchy split by direction: sent messages carry a sent type,
 * and received messages also carry the sending user.
 */
package com.sydato.android.feature.conversation.model

import com.sydato.android.rest.model.ConversationUser

/**
 * Both subclasses override id and timestamp, so these can be read without casting to a subclass.
 */
sealed class ConversationMessage(
    open val id: String,
    open val timestamp: String
) {

    data class SentMessage(
        override val id: String,
        val type: SentConversationMessageType,
        override val timestamp: String,
    ) : ConversationMessage(id = id, timestamp = timestamp)

    data class ReceivedMessage(
        override val id: String,
        val user: ConversationUser,
        val type: ReceivedConversationMessageType,
        override val timestamp: String,
    ) : ConversationMessage(id = id, timestamp = timestamp)
}
