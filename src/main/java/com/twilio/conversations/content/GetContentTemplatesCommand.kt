package com.twilio.conversations.content

import Q6.O_2
import com.twilio.twilsock.client.Twilsock
import com.twilio.twilsock.commands.BaseCommand
import com.twilio.twilsock.commands.CommandsConfig
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.twilio.util.getJson
import com.twilio.util.toTwilioException
import kotlinx.serialization.decodeFromString
import l5.J_2
import u4.K_2
import u4.w_2

internal class GetContentTemplatesCommand(
    private val coroutineScope: O_2,
    private val config: CommandsConfig,
    private val contentTemplatesUrl: String,
    private val pageSize: Int,
    private val pageToken: String? = null
) : BaseCommand<ContentTemplatesResponse>(
    coroutineScope,
    config
) {
    override suspend fun makeRequest(twilsock: Twilsock): ContentTemplatesResponse {
        // Paging parameters go into the query string; PageToken is left out on the first page,
        // when the token is null.
        val contentTemplatesUrl = K_2.a(contentTemplatesUrl).apply {
            k().f("PageSize", pageSize.toString())
            if (pageToken != null) {
                k().f("PageToken", pageToken)
            }
        }
        val httpRequest = HttpRequest(
            contentTemplatesUrl.c(),
            timeout = config.httpTimeout
        )
        val response = twilsock.sendRequest(httpRequest)
        // Status codes in the first group are accepted; the second group throws a recoverable
        // error; any other code throws a permanent error.
        when (w_2.c.a(response.statusCode)) {
            w_2.c.B(), w_2.c.g(), w_2.c.v() -> {
                // Ok
            }
            w_2.c.P(), w_2.c.l(), w_2.c.c(), w_2.c.U() -> {
                throw TwilioException(
                    parseError(
                        response,
                        ErrorReason.CommandRecoverableError
                    )
                )
            }
            else -> {
                throw TwilioException(
                    parseError(
                        response,
                        ErrorReason.CommandPermanentError
                    )
                )
            }
        }
        // When the response type equals J_2, its shared instance is returned and the payload is
        // not parsed.
        if (ContentTemplatesResponse::class == J_2::class) {
            return J_2.a as ContentTemplatesResponse
        }
        val responseString = response.payload
        // Any parse failure is rethrown as a TwilioException with reason CannotParse.
        return runCatching {
            getJson().decodeFromString<ContentTemplatesResponse>(responseString)
        }.getOrElse { e ->
            throw e.toTwilioException(ErrorReason.CannotParse)
        }
    }
}
