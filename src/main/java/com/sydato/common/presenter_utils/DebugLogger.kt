/*
 * Sends Logger calls straight to Log.d under the caller's tag.
 */
package com.sydato.common.presenter_utils

import android.util.Log

/**
 * Writes messages to the Android debug log.
 */
class DebugLogger : Logger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
