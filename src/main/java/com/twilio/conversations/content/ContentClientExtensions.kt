/*
 * Lets callback-based callers use the suspending template fetch. It launches the fetch in the
 * given scope and passes either the list or the failure's error info to the listener. The returned
 * token cancels that job.
 */
package com.twilio.conversations.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.CancellationToken
import com.twilio.conversations.internal.CallbackListenerForwarder
import com.twilio.util.ErrorReason
import com.twilio.util.logger
import com.twilio.util.toTwilioException

internal fun ContentClient.getContentTemplates(
    coroutineScope: CoroutineScope,
    listener: CallbackListener<List<ContentTemplate>>
): CancellationToken {
    val forwarder = CallbackListenerForwarder(listener)

    val job = coroutineScope.launch {
        // Every failure is wrapped as a ContentTemplatesFetchError and logged before its error
        // info reaches the listener.
        runCatching {
            this@getContentTemplates.getContentTemplates()
        }.fold(
            onSuccess = { forwarder.onSuccess(it) },
            onFailure = {
                val reason = ErrorReason.ContentTemplatesFetchError
                val error = it.toTwilioException(reason)

                logger.e("Error fetching content templates", error)
                forwarder.onError(error.errorInfo)
            }
        )
    }
    return CancellationToken { job.cancel() }
}
