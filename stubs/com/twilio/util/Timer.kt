// Stand-in for the Twilio SDK's coroutine timer in com.twilio.util (not served here): runs one
// action after a delay in the given scope; scheduling again replaces the pending action.
package com.twilio.util

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer(private val scope: CoroutineScope) {
    private var job: Job? = null

    @Synchronized
    fun schedule(timeout: Duration, onTimeout: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(timeout)
            onTimeout()
        }
    }
}
