/*
 * Keeps one process-wide instance; queue sends each request at once on the calling thread, with
 * nothing held back or reordered.
 */
package com.sydato.rest

/**
 * Sends the app's self-contained requests: each request is sent as it is queued and answers its own
 * callbacks on the main thread.
 */
class RequestQueue private constructor() {

    /** A request that knows how to send itself and what to do with the answer. */
    interface Request {
        fun send()
    }

    fun queue(request: Request) {
        // Nothing is buffered, so a request queued twice is sent twice.
        request.send()
    }

    companion object {
        private val instance = RequestQueue()

        @JvmStatic
        fun getInstance(): RequestQueue = instance
    }
}
