/*
 * Builds the schedule screen's two tabs from its arguments. The first tab is either the general
 * schedule or, when a track was passed, that track's schedule; the second is always My Schedule.
 * Only the filter mode decides which tab starts selected.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.sydato.android.R
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.ui.component.filter.GuideTrackFilterItem
import javax.inject.Inject

/**
 * The schedule's tabs from the screen's arguments: the schedule, or one track's schedule when a
 * track is given, and My Schedule; My Schedule opens first in the "has alert" filter mode.
 */
class GetScheduleTabsUseCase @Inject constructor(private val context: Context) {

    operator fun invoke(arguments: SavedStateHandle): ScheduleTabs {
        val track = arguments.get<GuideTrackFilterItem>(ScheduleActivity.EXTRA_TRACK)
        // A track argument replaces the general tab; it is never shown next to it.
        val schedule = if (track != null) {
            ScheduleTab.ScheduleTrack(track.id, track.title)
        } else {
            ScheduleTab.GeneralSchedule(context.getString(R.string.SCHEDULE))
        }
        val mySchedule = ScheduleTab.MySchedule(context.getString(R.string.MY_SCHEDULE))
        val isMyScheduleFirst =
            arguments.get<String>(ScheduleActivity.EXTRA_FILTER_MODE) == ScheduleActivity.EXTRA_FILTER_MODE_HAS_ALERT
        // The tab order is fixed; only the selection changes. With the "has alert" filter mode, My
        // Schedule is the second tab but starts selected.
        return ScheduleTabs(listOf(schedule, mySchedule), if (isMyScheduleFirst) mySchedule else schedule)
    }
}
