/*
 * Holds one schedule date, whether it is enabled, and its selection callback.
 */
package com.sydato.android.schedule.vm

import org.joda.time.LocalDate

data class ScheduleDate(
    val localDate: LocalDate,
    val isEnabled: Boolean,
    val onSelected: () -> Unit,
)
