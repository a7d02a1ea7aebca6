// Stand-in for the Twilio SDK's twilsock command base (not served here): a request that a
// CommandsScheduler runs in the command's own scope, retrying recoverable errors until the
// configured command timeout.
package com.twilio.twilsock.commands

import com.twilio.twilsock.client.Twilsock
import com.twilio.twilsock.util.HttpResponse
import com.twilio.util.ErrorInfo
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class BaseCommand<T>(
    private val coroutineScope: CoroutineScope,
    private val config: CommandsConfig,
) {
    abstract suspend fun makeRequest(twilsock: Twilsock): T

    /**
     * Runs in the command's scope, so cancelling that scope cancels the command (a failure is only
     * thrown to the caller). Recoverable errors are retried with a doubling pause, from 200 ms to at
     * most 5 s, until commandTimeout.
     */
    internal suspend fun execute(twilsock: Twilsock): T = withContext(coroutineScope.coroutineContext) {
        withTimeout(config.commandTimeout) { requestWithRetries(twilsock) }
    }

    private suspend fun requestWithRetries(twilsock: Twilsock): T {
        var pause = 200.milliseconds
        while (true) {
            try {
                return makeRequest(twilsock)
            } catch (e: TwilioException) {
                if (e.errorInfo.reason != ErrorReason.CommandRecoverableError) throw e
                delay(pause)
                pause = minOf(pause * 2, 5.seconds)
            }
        }
    }

    /**
     * The error of a failed response: its status, and the code and message of a JSON body
     * ({"code": .., "message": ..}) when it has them, or else the body itself as the message.
     */
    protected fun parseError(response: HttpResponse, reason: ErrorReason): ErrorInfo {
        val body = runCatching { Json.parseToJsonElement(response.payload).jsonObject }.getOrNull()
        return ErrorInfo(
            reason = reason,
            status = response.statusCode,
            code = body?.get("code")?.jsonPrimitive?.intOrNull ?: 0,
            message = body?.get("message")?.jsonPrimitive?.content ?: response.payload,
        )
    }
}
