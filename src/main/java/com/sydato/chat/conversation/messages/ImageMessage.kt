/*
 * Exposes an image message's media and reads its pixel size from the "image" entry of the
 * message's JSON attributes; if that entry is absent, both height and width are -1.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

abstract class ImageMessage(message: Message): BaseMessage(message) {

    val media: Message.Media
        get() = message.media

    val height: Int
    val width: Int

    init {
        if (!message.attributes.jsonObject!!.has("image")) {
            height = -1
            width = -1
        } else {
            message.attributes.jsonObject!!.getJSONObject("image").let {
                height = it.getInt("height")
                width = it.getInt("width")
            }
        }
    }
}
