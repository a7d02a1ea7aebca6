/*
 * Creates a scope whose job is a child of the receiver's job, so cancelling the receiver cancels
 * it, while the default SupervisorJob stops one failing coroutine from cancelling its siblings.
 */
package com.twilio.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("FunctionName")
fun CoroutineScope.newChildCoroutineScope(
    context: CoroutineContext = EmptyCoroutineContext,
    jobFactory: (Job) -> CompletableJob = ::SupervisorJob
): CoroutineScope {
    // coroutineContext.job throws if the receiver has no Job.
    return CoroutineScope(newCoroutineContext(context + jobFactory(coroutineContext.job)))
}
