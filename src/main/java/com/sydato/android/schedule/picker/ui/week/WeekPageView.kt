/*
 * Shows one week of the week picker. setDate lays seven consecutive dates across the page's day
 * views, and getPageChangeNeeded tells whether a date falls outside that week.
 */
package com.sydato.android.schedule.picker.ui.week

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.schedule.picker.ui.TimePageView
import com.sydato.android.schedule.vm.ScheduleDate
import org.joda.time.LocalDate

/** One week of the week picker: its seven day views from the week's first day. */
class WeekPageView : TimePageView {

    /**
     * Set by setDate, which must run before getPageChangeNeeded, or reading it throws.
     */
    private lateinit var startDate: LocalDate

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The week runs from startDate up to, but not including, startDate plus 7. With a start on the
     * 3rd, the 9th stays on this page and the 10th needs another.
     */
    override fun getPageChangeNeeded(date: LocalDate): Boolean =
        date.isBefore(startDate) || !date.isBefore(startDate.plusDays(7))

    override fun setDate(startDate: LocalDate, dates: List<ScheduleDate>, selectedDate: LocalDate?) {
        this.startDate = startDate
        var date = startDate
        // With no day views, nothing is bound, but startDate is still recorded.
        for (dayView in dayViews.orEmpty()) {
            // Each day is its own month's: a week that runs into the next month picks its days too.
            dayView.setDate(date, date, selectedDate, dates)
            date = date.plusDays(1)
        }
    }
}
