// Stand-in for the Twilio SDK's twilsock client (not served here). The real one tunnels HTTP
// requests through Twilio's socket; this one sends them as plain HTTPS with OkHttp, carrying the
// access token in the X-Twilio-Token header.
package com.twilio.twilsock.client

import com.twilio.twilsock.util.HttpRequest
import com.twilio.twilsock.util.HttpResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class Twilsock(private val token: String, private val httpClient: OkHttpClient = OkHttpClient()) {

    suspend fun sendRequest(httpRequest: HttpRequest): HttpResponse = withContext(Dispatchers.IO) {
        val client = httpClient.newBuilder()
            .callTimeout(httpRequest.timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder()
            .url(httpRequest.url)
            .header("X-Twilio-Token", token)
            .build()
        client.newCall(request).execute().use { response ->
            HttpResponse(response.code, response.body?.string().orEmpty())
        }
    }
}
