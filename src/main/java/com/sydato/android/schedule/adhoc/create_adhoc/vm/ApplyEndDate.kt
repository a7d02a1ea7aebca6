/*
 * Sets the end date's year, month and day, keeping its time of day, and marks the form changed.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import org.joda.time.LocalDateTime

fun CreateAdHocSessionViewModel.applyEndDate(currentDate: LocalDateTime, year: Int, month: Int, dayOfMonth: Int) {
    val newDate = currentDate
        .withYear(year)
        .withMonthOfYear(month + 1)
        .withDayOfMonth(dayOfMonth)
    _uiState.value = _uiState.value.copy(endDate = newDate, isChanged = true)
}
