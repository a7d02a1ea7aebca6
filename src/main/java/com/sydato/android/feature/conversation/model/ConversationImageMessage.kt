/*
 * Gson model for an image's dimensions, read from the JSON keys height and width.
 */
package com.sydato.android.feature.conversation.model

import com.google.gson.annotations.SerializedName

data class ConversationImageMessage(
    @SerializedName("height") val height: Int,
    @SerializedName("width") val width: Int,
)
