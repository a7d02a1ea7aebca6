/*
 * Models an outgoing conversation message as either text with its send status or an image with its
 * size and source type.
 */
package com.sydato.android.feature.conversation.model

sealed class SentConversationMessageType {
    data class Text(
        val text: String,
        val status: ConversationSendTextStatus
    ) : SentConversationMessageType()

    data class Image(
        val height: Int,
        val width: Int,
        val sourceType: ConversationSendImageSourceType
    ) : SentConversationMessageType()
}
