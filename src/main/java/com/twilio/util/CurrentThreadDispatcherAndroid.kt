/*
 * Returns a dispatcher that runs on the calling thread's Looper when it has one, and on the shared
 * Dispatchers.Default pool otherwise.
 */
package com.twilio.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher

fun currentThreadDispatcher(): CoroutineDispatcher {
    return Looper.myLooper()?.let { Handler(it).asCoroutineDispatcher() } ?: Dispatchers.Default
}
