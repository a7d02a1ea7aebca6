/*
 * Lays out one month page as a grid of day views. setDate fills the grid day by day from the start
 * of startDate's week, records the month's week count, and splits the views into rows of seven.
 * setOpacity then fades those rows by their distance from the picker's week, so it needs setDate
 * to have built the rows first.
 */
package com.sydato.android.schedule.picker.ui.month

import android.content.Context
import android.util.AttributeSet
import androidx.core.os.LocaleListCompat
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.android.schedule.picker.ui.TimePageView
import com.sydato.android.schedule.vm.ScheduleDate
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.joda.time.LocalDate

class MonthPageView : TimePageView {

    private val rangeCalculator: RangeCalculator?

    private lateinit var startDate: LocalDate

    /**
     * Stays at 4 until setDate replaces it with the weeks spanned between the month's first and
     * last day.
     */
    var numOfWeeksInMonth: Int = 4

    private lateinit var allDates: List<LocalDate>

    private lateinit var enableDates: List<LocalDate>

    private val arrayOfWeeks = ArrayList<List<DayView>>()

    init {
        val locale = LocaleListCompat.getDefault().get(0)
        rangeCalculator = locale?.let { RangeCalculator(it) }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun setRowOpacity(opacity: Float, days: List<DayView>) {
        for (day in days) {
            day.alpha = opacity
        }
    }

    /**
     * True when date falls in a different month-of-year than the page's startDate.
     */
    override fun getPageChangeNeeded(date: LocalDate): Boolean {
        return date.monthOfYear != startDate.monthOfYear
    }


    override fun setDate(startDate: LocalDate, dates: List<ScheduleDate>, selectedDate: LocalDate?) {
        this.startDate = startDate
        this.allDates = dates.map { it.localDate }
        this.enableDates = dates.filter { it.isEnabled }.map { it.localDate }

        // Steps back localizeDayOfWeek(startDate) - 1 days to the week's first cell. A value of 1
        // keeps startDate as the first cell, and a value of 3 starts the grid two days earlier.
        var date = startDate.minusDays(rangeCalculator!!.localizeDayOfWeek(startDate) - 1)
        val sdf = SimpleDateFormat("EEE", LocaleListCompat.getDefault().get(0))
        sdf.timeZone = TimeZone.getTimeZone("GMT")

        // Each day view gets the next consecutive date, so the grid runs on across the month's
        // edges into neighbouring months.
        for (i in 0 until dayViews!!.size) {
            dayViews!![i].setDate(date, startDate, selectedDate, dates)
            date = date.plusDays(1)
        }

        val minDate = startDate.dayOfMonth().withMinimumValue()
        val maxDate = startDate.dayOfMonth().withMaximumValue()
        numOfWeeksInMonth = rangeCalculator.weeksSpanned(minDate, maxDate)
        arrayOfWeeks.clear()
        var list = ArrayList<DayView>()
        // Rows are cut after every seventh view (indexes 6, 13, ...), and any views past the last
        // full row are not stored.
        for (i in 0 until dayViews!!.size) {
            list.add(dayViews!![i])
            if (i % 7 == 6) {
                arrayOfWeeks.add(list)
                list = ArrayList()
            }
        }

    }

    fun setOpacity(opacity: Float, pickerWeek: Int) {
        val lastWeekIndex = arrayOfWeeks.size - 1
        // This is the furthest row from pickerWeek on either side. With six rows and pickerWeek 1
        // it is max(1, 4) = 4. A single row gives 0, so the loop below is empty and no division
        // runs.
        val maxDistanceFromPickerWeek = Math.max(pickerWeek, lastWeekIndex - pickerWeek)

        for (currentOffset in 1..maxDistanceFromPickerWeek) {
            // Alpha shrinks linearly with distance and is clamped at 0. With opacity 0.5 and a max
            // distance of 4, the divisor is 7, so offset 1 gives about 0.43 and offset 4 gives
            // about 0.21.
            val alpha = Math.max(
                0f,
                opacity - currentOffset * (1 - opacity) / (maxDistanceFromPickerWeek * 1.75f)
            )

            // future weeks
            if (pickerWeek + currentOffset <= lastWeekIndex) {
                setRowOpacity(alpha, arrayOfWeeks[pickerWeek + currentOffset])
            }

            // past weeks
            if (pickerWeek - currentOffset >= 0) {
                setRowOpacity(alpha, arrayOfWeeks[pickerWeek - currentOffset])
            }
        }
        // The picker's own row is always fully opaque. pickerWeek must be a valid row index.
        setRowOpacity(1f, arrayOfWeeks[pickerWeek])
    }
}
