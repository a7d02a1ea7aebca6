/*
 * Builds a ContentClient, turning a count of seconds into the Duration used as the cache TTL.
 */
package com.twilio.conversations.content

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope

import com.twilio.twilsock.commands.CommandsScheduler

/**
 * JvmOverloads gives Java callers overloads that can omit the defaults of 100 templates per page
 * and a 5-second cache.
 */
@JvmOverloads
internal fun createContentClient(
    coroutineScope: CoroutineScope,
    commandsScheduler: CommandsScheduler,
    contentTemplatesUrl: String,
    pageSize: Int = 100,
    cacheTtlInSeconds: Long = 5L
): ContentClient {
    val timeout = cacheTtlInSeconds.toDuration(DurationUnit.SECONDS)
    return ContentClient(coroutineScope, commandsScheduler, contentTemplatesUrl, pageSize, timeout)
}
