/*
 * Groups attending sessions with schedule dates; hasAtLeastOneEvent defaults to false.
 */
package com.sydato.android.schedule.domain

import com.sydato.persistence.guide.GuideEvent

data class Schedule(
    val attendingSessions: List<GuideEvent>,
    val dates: List<ScheduleDateWithEnabled>,
    val hasAtLeastOneEvent: Boolean = false
)
