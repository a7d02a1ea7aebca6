// Stand-in for the Twilio SDK's twilsock command scheduler (not served here): runs posted commands
// one at a time over one Twilsock and hands back their results.
package com.twilio.twilsock.commands

import com.twilio.twilsock.client.Twilsock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommandsScheduler(private val twilsock: Twilsock, val config: CommandsConfig = CommandsConfig()) {
    private val mutex = Mutex()

    suspend fun <T> post(command: BaseCommand<T>): T = mutex.withLock { command.execute(twilsock) }
}
