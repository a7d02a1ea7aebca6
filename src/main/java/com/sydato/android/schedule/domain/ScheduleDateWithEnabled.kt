package com.sydato.android.schedule.domain

import org.joda.time.LocalDate

/**
 * Data class of date with availability of it
 */
data class ScheduleDateWithEnabled(
    val date: LocalDate,
    val isEnabled: Boolean
)
