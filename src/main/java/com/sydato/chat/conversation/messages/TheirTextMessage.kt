package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

/**
 * A chat message that came from the other user.
 */
class TheirTextMessage(message: Message) : TextMessage(message) {

    /**
     * Always false, since the factory builds this only when the author differs.
     */
    override val isOurs: Boolean
        get() = false
}
