/*
 * Describes an image being sent, either as a local file with its upload status, MIME type and
 * size, or as a remote Twilio message with an optional URL.
 */
package com.sydato.android.feature.conversation.model

import com.twilio.conversations.Message
import java.io.File

sealed class ConversationSendImageSourceType {

    data class Local(
        val status: UploadImageStatus,
        val file: File,
        val mimeType: String,
        val sizeBytes: Long,
    ) : ConversationSendImageSourceType()

    data class Remote(
        val imageUrl: String?,
        val message: Message,
    ) : ConversationSendImageSourceType()
}
