package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

/**
 * A chat message that we sent.
 */
class OurTextMessage(message: Message) : TextMessage(message) {

    /**
     * Always true, since the factory builds this only when the author matches.
     */
    override val isOurs: Boolean
        get() = true
}
