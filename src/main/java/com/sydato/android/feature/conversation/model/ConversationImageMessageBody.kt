/*
 * Gson wrapper that reads an image's dimensions from the JSON key image.
 */
package com.sydato.android.feature.conversation.model

import com.google.gson.annotations.SerializedName

data class ConversationImageMessageBody(
    @SerializedName("image") val image: ConversationImageMessage
)
