/*
 * Pairs an ordered list of tabs with the tab chosen by default.
 */
package com.sydato.android.schedule.domain

data class ScheduleTabs(
    val tabs: List<ScheduleTab>,
    val defaultTab: ScheduleTab,
)
