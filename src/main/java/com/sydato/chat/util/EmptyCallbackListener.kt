/*
 * Completes a chat request callback by doing nothing with its result.
 */
package com.sydato.chat.util

import com.twilio.chat.CallbackListener

/**
 * A callback for requests whose result and errors are of no interest.
 */
class EmptyCallbackListener<T> : CallbackListener<T>() {
    override fun onSuccess(result: T) {}
}
