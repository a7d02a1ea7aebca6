/*
 * Fetches every content template by posting one paging command per page through the commands
 * scheduler. Each response's next token feeds the following request until a page has none. The
 * merged list is then cached for the configured TTL, and repeat calls within that time are served
 * from it.
 */
package com.twilio.conversations.content

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope

import com.twilio.twilsock.commands.CommandsConfig
import com.twilio.twilsock.commands.CommandsScheduler
import com.twilio.util.expirableValue

import kotlin.properties.Delegates

internal class ContentClient(
    private val coroutineScope: CoroutineScope,
    private val commandsScheduler: CommandsScheduler,
    private val contentTemplatesUrl: String,
    private val pageSize: Int,
    private val cacheTtl: Duration,
) {
    /**
     * The value expires after cacheTtl, and the next call then fetches every page again.
     */
    private var cachedTemplates: List<ContentTemplate>? by Delegates.expirableValue(coroutineScope, cacheTtl)
    private val commandsConfig: CommandsConfig = commandsScheduler.config

    suspend fun getContentTemplates(): List<ContentTemplate> {
        // A cache hit returns at once without posting any command.
        cachedTemplates?.let {
            return it
        }

        val complete = arrayListOf<ContentTemplate>()

        var glue = GetContentTemplatesCommand(
            coroutineScope,
            commandsConfig,
            this.contentTemplatesUrl,
            this.pageSize
        )

        var templates = commandsScheduler.post(glue)
        complete.addAll(templates.templates)

        // The loop stops only when a page carries no next token. If any post throws, the exception
        // leaves this method and nothing is cached.
        while (templates.meta.nextToken != null) {
            glue = GetContentTemplatesCommand(
                coroutineScope,
                commandsConfig,
                this.contentTemplatesUrl,
                this.pageSize,
                templates.meta.nextToken
            )

            templates = commandsScheduler.post(glue)
            complete.addAll(templates.templates)
        }

        cachedTemplates = complete

        return complete
    }
}
