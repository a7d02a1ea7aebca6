// Stand-in for the Twilio SDK's twilsock HTTP types (not served here): a GET request with its
// timeout, and the response's status code and body.
package com.twilio.twilsock.util

import kotlin.time.Duration

class HttpRequest(val url: String, val timeout: Duration)

class HttpResponse(val statusCode: Int, val payload: String)
