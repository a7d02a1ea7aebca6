/*
 * Tracks whether a text send has failed: an error sets the flag, and a success or a retry clears
 * it.
 */
package com.sydato.chat.util

import com.twilio.chat.ErrorInfo

/**
 * A text message being sent. Its row listens for a failed send.
 */
class TextMessageInProgress(val text: String) : MessageInProgress<TextMessageInProgress.Listener>() {

    interface Listener {
        fun onError()
    }

    var failed = false
        private set

    fun onError(errorInfo: ErrorInfo) {
        failed = true
        ArrayList(listeners).forEach { it.onError() }
    }

    fun onSuccess() {
        failed = false
    }

    /**
     * The flag clears before the retry runs, so a row checking it sees the message as pending
     * again.
     */
    override fun retry() {
        failed = false
        super.retry()
    }
}
