package com.twilio.conversations.content

import N6.d_2
import N6.e_2

import Q6.O_2

import com.twilio.twilsock.commands.CommandsScheduler

/**
 * JvmOverloads lets Java callers omit pageSize and cacheTtlInSeconds.
 */
@JvmOverloads
internal fun createContentClient(
    coroutineScope: O_2,
    commandsScheduler: CommandsScheduler,
    contentTemplatesUrl: String,
    pageSize: Int = 100,
    cacheTtlInSeconds: Long = 5L
): ContentClient {
    // With the defaults, cached templates expire 5 seconds after a successful fetch.
    val timeout = d_2.t(cacheTtlInSeconds, e_2.SECONDS)
    return ContentClient(coroutineScope, commandsScheduler, contentTemplatesUrl, pageSize, timeout)
}
