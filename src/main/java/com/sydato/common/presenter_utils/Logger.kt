/*
 * A single debug call taking a tag and a message; DebugLogger writes it to Logcat.
 */
package com.sydato.common.presenter_utils

/**
 * Injected logger, so classes that log can be tested without Android.
 */
interface Logger {
    fun debug(tag: String, message: String)
}
