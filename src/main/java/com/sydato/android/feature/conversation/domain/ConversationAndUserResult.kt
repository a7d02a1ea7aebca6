/*
 * Outcome of loading a Twilio conversation with its counterpart. Success carries the current
 * user's Twilio id, the conversation, the other user and the messages; Error wraps a
 * ConversationError.
 */
package com.sydato.android.feature.conversation.domain

import com.sydato.android.feature.conversation.model.ConversationMessage
import com.sydato.android.rest.model.ConversationUser
import com.twilio.conversations.Conversation

sealed class ConversationAndUserResult {
    data class Success(
        val twilioCurrentUserId: String,
        val conversation: Conversation,
        val otherUser: ConversationUser,
        val messages: List<ConversationMessage>,
    ) : ConversationAndUserResult()
    data class Error(val error: ConversationError) : ConversationAndUserResult()
}
