/*
 * An image message whose isOurs is always false.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class TheirImageMessage(message: Message) : ImageMessage(message) {

    override val isOurs: Boolean
        get() = false
}
