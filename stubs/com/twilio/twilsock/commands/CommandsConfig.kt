// Stand-in for the Twilio SDK's twilsock command settings (not served here): the timeout of one
// HTTP request and the time a command may take in all, retries included.
package com.twilio.twilsock.commands

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class CommandsConfig(
    val httpTimeout: Duration = 15.seconds,
    val commandTimeout: Duration = 60.seconds,
)
