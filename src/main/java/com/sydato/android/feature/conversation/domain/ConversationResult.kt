/*
 * Outcome of fetching a single Twilio Conversation: Success with it, or Error with a
 * ConversationError.
 */
package com.sydato.android.feature.conversation.domain

import com.twilio.conversations.Conversation

sealed class ConversationResult {
    data class Success(val conversation: Conversation) : ConversationResult()
    data class Error(val error: ConversationError) : ConversationResult()
}
