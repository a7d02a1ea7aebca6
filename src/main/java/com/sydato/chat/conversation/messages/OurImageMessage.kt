/*
 * An image message whose isOurs is always true.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class OurImageMessage(message: Message) : ImageMessage(message) {

    override val isOurs: Boolean
        get() = true
}
