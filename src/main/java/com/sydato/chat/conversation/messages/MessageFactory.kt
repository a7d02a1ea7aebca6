/*
 * Sorts each chat Message into one of four display types by two checks: whether it carries media,
 * and whether its author string equals the identity given at construction. Media outranks
 * authorship.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class MessageFactory(private val ourIdentity: String) {

    private fun isUs(message: Message): Boolean {
        return message.author == ourIdentity
    }

    fun createMessage(message: Message): BaseMessage {
        return if (message.hasMedia()) {
            if (isUs(message)) {
                OurImageMessage(message)
            } else {
                TheirImageMessage(message)
            }
        } else {
            if (isUs(message)) {
                OurTextMessage(message)
            } else {
                TheirTextMessage(message)
            }
        }
    }
}
