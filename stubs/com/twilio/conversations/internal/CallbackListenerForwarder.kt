// Stand-in for the Twilio Conversations SDK's internal callback forwarder (not served here): hands
// a result or an error to the listener on the thread that made the forwarder, when that thread has
// a Looper, and directly otherwise.
package com.twilio.conversations.internal

import android.os.Handler
import android.os.Looper
import com.twilio.conversations.CallbackListener
import com.twilio.util.ErrorInfo

class CallbackListenerForwarder<T>(private val listener: CallbackListener<T>) {
    private val handler = Looper.myLooper()?.let { Handler(it) }

    fun onSuccess(result: T) = forward { listener.onSuccess(result) }

    fun onError(errorInfo: ErrorInfo) = forward { listener.onError(errorInfo) }

    private fun forward(action: () -> Unit) {
        if (handler == null || handler.looper.isCurrentThread) action() else handler.post(action)
    }
}
