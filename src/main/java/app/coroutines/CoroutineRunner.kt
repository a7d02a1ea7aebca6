@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Starts [block] on the caller's thread without dispatching. If it finishes
 * without suspending, [completion] is resumed with its result or exception.
 */
fun <R, T> startUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    // The probed continuation is used both to start and to resume, so debug probes see a single
    // coroutine.
    val actualCompletion = probeCoroutineCreated(completion)
    val result =
        try {
            val context = completion.context
            // The completion's thread-context elements are installed only while the block runs on
            // this thread. The finally restores them even if the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (t: Throwable) {
            // A synchronous throw goes to the completion, not to the caller. Returning here stops
            // the completion from being resumed a second time.
            actualCompletion.resumeWithException(t)
            return
        }
    // If the block suspended, it resumes actualCompletion itself later, so nothing more is done
    // here.
    if (result !== COROUTINE_SUSPENDED) actualCompletion.resume(result as T)
}

/**
 * Starts [block] undispatched within this [ScopeCoroutine] and returns its
 * result, or [COROUTINE_SUSPENDED] if the block suspended or the coroutine
 * still waits for its children. A failure of the coroutine is rethrown.
 */
fun <R, T> ScopeCoroutine<T>.runBlock(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val completion = this
    val result =
        try {
            // A throw before the first suspension is wrapped so it takes the same completion path
            // as a normal result.
            block.startCoroutineUninterceptedOrReturn(receiver, completion)
        } catch (t: Throwable) {
            CompletedExceptionally(t)
        }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else ->
            when (val cs = makeCompletingOnce(result)) {
                // Children are still running. The coroutine completes later, and the caller stays
                // suspended until then.
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> throw cs.cause
                else -> cs.unboxState()
            }
    }
}

/**
 * Like [runBlock], but a [TimeoutCancellationException] raised for this very
 * coroutine is not rethrown: the block's own result is returned instead, or
 * the block's own exception is thrown.
 */
fun <R, T> ScopeCoroutine<T>.runWithTimeout(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val completion = this
    val result =
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, completion)
        } catch (t: Throwable) {
            CompletedExceptionally(t)
        }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else ->
            when (val cs = makeCompletingOnce(result)) {
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> {
                    val cause = cs.cause
                    // Only a timeout raised for this coroutine is swallowed. A timeout from any
                    // other coroutine, such as a nested one, is rethrown.
                    if (cause is TimeoutCancellationException && cause.coroutine === this) {
                        if (result is CompletedExceptionally) {
                            throw result.cause
                        }
                        // The block finished despite the timeout, so its own raw result is
                        // returned instead of the cancellation.
                        result
                    } else {
                        throw cause
                    }
                }

                else -> cs.unboxState()
            }
    }
}
