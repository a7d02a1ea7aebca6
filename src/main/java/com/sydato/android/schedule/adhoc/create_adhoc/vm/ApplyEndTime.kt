/*
 * Sets the hour and minute of the end date, keeping its date, seconds and milliseconds, and marks
 * the form changed.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import org.joda.time.LocalDateTime

fun CreateAdHocSessionViewModel.applyEndTime(currentDate: LocalDateTime, hourOfDay: Int, minuteOfHour: Int) {
    val newTime = currentDate
        .withHourOfDay(hourOfDay)
        .withMinuteOfHour(minuteOfHour)
    _uiState.value = _uiState.value.copy(endDate = newTime, isChanged = true)
}
