/*
 * Holds the state shared by a pending outgoing message: the rows listening to it, one retry action
 * and the sid it gets once sent. Subclasses fire their own listener calls over listeners.
 */
package com.sydato.chat.util

/**
 * A message being sent, whose row listens for its progress or failure. A retry sends it again;
 * once sent it carries the sid of the message it became.
 */
abstract class MessageInProgress<L> {

    protected val listeners = ArrayList<L>()
    private var retryListener: (() -> Unit)? = null
    private var messageSid = ""

    /**
     * The sid of the sent message; empty until the send succeeds.
     */
    val sid: String
        get() = messageSid

    fun setSid(sid: String) {
        messageSid = sid
    }

    fun setRetryListener(retryListener: () -> Unit) {
        this.retryListener = retryListener
    }

    fun addListener(listener: L) {
        listeners.add(listener)
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    /**
     * With no retry listener set, a retry does nothing.
     */
    open fun retry() {
        retryListener?.invoke()
    }
}
