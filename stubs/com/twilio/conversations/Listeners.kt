// Stand-in for the Twilio Conversations SDK's callback types (not served here): the result and
// status callbacks of the in-memory client, and the token that cancels a pending request.
package com.twilio.conversations

import com.twilio.util.ErrorInfo

fun interface CallbackListener<T> {
    fun onSuccess(result: T)

    fun onError(errorInfo: ErrorInfo) {}
}

fun interface StatusListener {
    fun onSuccess()

    fun onError(errorInfo: ErrorInfo) {}
}

fun interface CancellationToken {
    fun cancel()
}
