/*
 * Sorts schedule rows by start date, then rank, then title; on equal start dates, rank decides.
 */
package com.sydato.android.schedule.util

import com.sydato.android.model.ScheduleRowData

/** Orders schedule rows by start, then rank, then title. */
class ScheduleRowDataComparator : Comparator<ScheduleRowData> {
    /**
     * compareValuesBy puts null values before non-null ones at each level.
     */
    override fun compare(a: ScheduleRowData, b: ScheduleRowData): Int =
        compareValuesBy(a, b, { it.startDate }, { it.rank }, { it.eventTitleString })
}
