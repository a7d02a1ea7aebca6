/*
 * Models an incoming conversation message as either plain text or an image.
 */
package com.sydato.android.feature.conversation.model

import com.twilio.conversations.Message

sealed class ReceivedConversationMessageType {
    data class Text(val text: String) : ReceivedConversationMessageType()

    /**
     * Carries the Twilio message itself along with the image size and an image URL that may be
     * null.
     */
    data class Image(
        val height: Int,
        val width: Int,
        val imageUrl: String?,
        val message: Message
    ) : ReceivedConversationMessageType()
}
