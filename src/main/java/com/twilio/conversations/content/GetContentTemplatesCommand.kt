package com.twilio.conversations.content

import com.twilio.twilsock.client.Twilsock
import com.twilio.twilsock.commands.BaseCommand
import com.twilio.twilsock.commands.CommandsConfig
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.twilio.util.getJson
import com.twilio.util.toTwilioException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class GetContentTemplatesCommand(
    private val coroutineScope: CoroutineScope,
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
        val contentTemplatesUrl = contentTemplatesUrl.toHttpUrl().newBuilder().apply {
            addQueryParameter("PageSize", pageSize.toString())
            if (pageToken != null) {
                addQueryParameter("PageToken", pageToken)
            }
        }
        val httpRequest = HttpRequest(
            contentTemplatesUrl.build().toString(),
            timeout = config.httpTimeout
        )
        val response = twilsock.sendRequest(httpRequest)
        // Status codes in the first group are accepted; the second group throws a recoverable
        // error; any other code throws a permanent error.
        when (response.statusCode) {
            200, 201, 204 -> { // OK, Created, NoContent
                // Ok
            }
            503, 504, 502, 429 -> { // ServiceUnavailable, GatewayTimeout, BadGateway, TooManyRequests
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
        // When the response type equals Unit, its shared instance is returned and the payload is
        // not parsed.
        if (ContentTemplatesResponse::class == Unit::class) {
            return Unit as ContentTemplatesResponse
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
