/*
 * Fetches one page of content templates through a Twilsock HTTP request and decodes the body into
 * a ContentTemplatesResponse. makeRequest builds the URL with the page size and an optional page
 * token, sends it, and maps the status code either to success or to a TwilioException tagged
 * recoverable or permanent via parseError. Only after a success status is the payload parsed.
 */
package com.twilio.conversations.content

import kotlinx.coroutines.CoroutineScope
import com.twilio.twilsock.client.Twilsock
import com.twilio.twilsock.commands.BaseCommand
import com.twilio.twilsock.commands.CommandsConfig
import com.twilio.twilsock.util.HttpRequest
import com.twilio.util.ErrorReason
import com.twilio.util.TwilioException
import com.twilio.util.getJson
import com.twilio.util.toTwilioException
import kotlinx.serialization.decodeFromString
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder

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
        // PageToken is appended only when given, so the first page omits it; e.g. size 50 with no
        // token yields ?PageSize=50.
        val contentTemplatesUrl = URLBuilder(contentTemplatesUrl).apply {
            parameters.append("PageSize", pageSize.toString())
            if (pageToken != null) {
                parameters.append("PageToken", pageToken)
            }
        }
        val httpRequest = HttpRequest(
            contentTemplatesUrl.buildString(),
            timeout = config.httpTimeout
        )
        val response = twilsock.sendRequest(httpRequest)
        when (HttpStatusCode.fromValue(response.statusCode)) {
            HttpStatusCode.OK, HttpStatusCode.Created, HttpStatusCode.NoContent -> {
                // Ok
            }
            // Overload and gateway statuses are tagged CommandRecoverableError, setting them apart
            // from other failures.
            HttpStatusCode.ServiceUnavailable, HttpStatusCode.GatewayTimeout, HttpStatusCode.BadGateway, HttpStatusCode.TooManyRequests -> {
                throw TwilioException(
                    parseError(
                        response,
                        ErrorReason.CommandRecoverableError
                    )
                )
            }
            else -> {
                // Any other status, including other 2xx codes and every remaining 4xx code, is
                // treated as permanent.
                throw TwilioException(
                    parseError(
                        response,
                        ErrorReason.CommandPermanentError
                    )
                )
            }
        }
        val responseString = response.payload
        // Parse failures, even after a success status, surface as a TwilioException with
        // CannotParse.
        return runCatching {
            getJson().decodeFromString<ContentTemplatesResponse>(responseString)
        }.getOrElse { e ->
            throw e.toTwilioException(ErrorReason.CannotParse)
        }
    }
}
