package com.sydato.chat.util

import com.twilio.chat.ErrorInfo

/**
 * A text message being sent. Its row listens for a failed send, and a retry sends it again; once
 * sent it carries the sid of the message it became.
 */
class TextMessageInProgress(val text: String) {

    interface Listener {
        fun onError()
    }

    private val listeners = ArrayList<Listener>()
    private var retryListener: (() -> Unit)? = null
    private var messageSid = ""

    /**
     * The sid of the sent message; empty until the send succeeds.
     */
    val sid: String
        get() = messageSid

    var failed = false
        private set

    fun setSid(sid: String) {
        messageSid = sid
    }

    fun setRetryListener(retryListener: () -> Unit) {
        this.retryListener = retryListener
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun onError(errorInfo: ErrorInfo) {
        failed = true
        ArrayList(listeners).forEach { it.onError() }
    }

    fun onSuccess() {
        failed = false
    }

    fun retry() {
        failed = false
        retryListener?.invoke()
    }
}
