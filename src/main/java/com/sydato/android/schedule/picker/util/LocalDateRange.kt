/*
 * Holds a span of two dates, inclusive at both ends, and tests whether a date falls inside.
 */
package com.sydato.android.schedule.picker.util

import org.joda.time.LocalDate

data class LocalDateRange(
    val start: LocalDate,
    val end: LocalDate
) {

    fun contains(date: LocalDate): Boolean {
        return (start.isEqual(date) || start.isBefore(date)) && (end.isEqual(date) || end.isAfter(date))
    }
}
