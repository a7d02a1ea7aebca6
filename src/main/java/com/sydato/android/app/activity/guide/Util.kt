/*
 * Static helpers called from the guide's screens. getLong accepts a number, or a numeric string,
 * for the key, so 42 and "42" both give 42, while "abc" or a missing key gives 0.
 */
package com.sydato.android.app.activity.guide

import android.content.Intent
import android.os.Bundle
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/** Small helpers of the guide's screens: a time of day as the locale shows it, ids kept as strings. */
object Util {
    /**
     * Formats with Joda's short time style for the default locale; a null time gives null.
     */
    @JvmStatic
    fun getTimeString(time: LocalTime?): String? = time?.let { DateTimeFormat.shortTime().print(it) }

    /** An id stored as a string (or a long) in a bundle; 0 when there is none. */
    @JvmStatic
    fun getLong(bundle: Bundle?, key: String): Long = when (val value = bundle?.get(key)) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: 0L
        else -> 0L
    }

    /**
     * Reads the intent's extras bundle, so an intent without extras gives 0.
     */
    @JvmStatic
    fun getLong(intent: Intent, key: String): Long = getLong(intent.extras, key)
}
