/*
 * Presents a text message that is still being sent as one of our conversation items. Its text,
 * sid, failure flag, retry and listener calls all pass through to the wrapped
 * TextMessageInProgress.
 */
package com.sydato.chat.conversation.messages

import com.sydato.chat.util.TextMessageInProgress

class OurTextMessageInProgress(private val textMessageInProgress: TextMessageInProgress) : BaseConversationItem() {

    val text: String
        get() = textMessageInProgress.text

    /**
     * ConversationRecyclerView.addMessage checks an incoming message's sid with the adapter to
     * decide whether to replace a pending item or append a new one.
     */
    val sid: String
        get() = textMessageInProgress.sid

    fun addListener(listener: TextMessageInProgress.Listener) {
        textMessageInProgress.addListener(listener)
    }

    fun removeListener(listener: TextMessageInProgress.Listener) {
        textMessageInProgress.removeListener(listener)
    }

    fun retry() {
        textMessageInProgress.retry()
    }

    /**
     * True while the last send failed and no retry has started.
     */
    val failed: Boolean
        get() = textMessageInProgress.failed

    override val isOurs: Boolean
        get() = true

}
