/*
 * Models the schedule screen's tabs as a closed, serializable set of variants, each pairing a
 * title with a tab resource id.
 */
package com.sydato.android.schedule.domain

import com.sydato.android.R
import java.io.Serializable

sealed class ScheduleTab(
    val tabResId: Int,
    open val title: String,
) : Serializable {
    data class GeneralSchedule(override val title: String) :
        ScheduleTab(R.id.schedule, title)

    /**
     * Uses the same tab id as GeneralSchedule, so tabResId alone cannot identify a track.
     */
    data class ScheduleTrack(val trackId: Long, override val title: String) :
        ScheduleTab(R.id.schedule, title)

    data class MySchedule(override val title: String) :
        ScheduleTab(R.id.mySchedule, title)
}
