/*
 * Pages through weeks for the schedule picker. update must run first: it stores the dates and
 * selection, anchors position zero at a locale-based week start and derives the page count.
 * Binding offsets that anchor by whole weeks. When the user swipes to a week that lacks the
 * selected date, onPageSelected moves the selection one week toward that page and clamps it to the
 * first or last date. The first and last entries act as bounds, so an empty list throws.
 */
package com.sydato.android.schedule.picker.ui.week

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ScheduleViewPickerWeekBinding
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.util.DateUtil
import java.util.Locale
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Adapter for paging through weeks displaying data of
 * [ScheduleViewPickerWeekPageView].
 */
class WeekPagerAdapter(
    val context: Context
) : RecyclerView.Adapter<WeekPagerAdapter.ViewHolder>() {

    /**
     * First date of week at postion zero
     */
    private var firstDate: LocalDate = LocalDate.now()

    /**
     * Total number of weeks being shown
     */
    private var count: Int = 0

    /**
     * The selected date
     */
    private lateinit var selectedDate: LocalDate

    /**
     * All Dates that can be selected
     */
    private var dates = emptyList<ScheduleDate>()

    /**
     * Joda's setCopy moves the date to the locale's week-start day within its Monday-to-Sunday
     * week, which can land after the first date. If the result differs from the first date,
     * shouldSubtractOneWeek decides whether to step back one week. If it equals the first date, it
     * is used as is.
     */
    private fun getFirstDate(dates: List<ScheduleDate>): LocalDate {
        val locale = LocaleListCompat.getDefault()[0]

        val firstDate = dates.first().localDate
            .dayOfWeek()
            .setCopy(RangeCalculator.getWeekStartForLocale(locale!!))

        val localDate =  if (firstDate != dates.first().localDate) {
            if (RangeCalculator.shouldSubtractOneWeek(locale)) {
                firstDate.minusWeeks(1)
            } else {
                firstDate
            }
        } else {
            firstDate
        }

        return localDate
    }

    /**
     * Gets the first date of the week at a given position
     */
    private fun getFirstDateOfPosition(position: Int) = firstDate.plusWeeks(position)

    override fun getItemCount(): Int = count

    /**
     * Gets the position of the date given, clamped to the allowed range.
     *
     * @param date  The date to find
     */
    fun getPositionForDate(date: LocalDate): Int {
        // The week index is clamped to 0..count-1. If count is 0, minOf gives -1 and maxOf lifts
        // it to 0.
        val position = (DateUtil.getDateRange(
            DateUtil.localDateToGMTCalendar(firstDate),
            DateUtil.localDateToGMTCalendar(date)
        ) - 1) / 7
        return maxOf(0, minOf(count - 1, position))
    }

    fun getWeekDateRangeOfPosition(position: Int): LocalDateRange {
        // This local shadows the property. The range starts position weeks after the anchor, on
        // the anchor's weekday.
        val firstDate = firstDate.plusWeeks(position)
            .withDayOfWeek(firstDate.dayOfWeek)
            .toDateTimeAtStartOfDay()
            .toLocalDate()

        // Both ends are inclusive, so each page covers seven days, from start through start plus
        // six.
        return LocalDateRange(
            firstDate,
            firstDate.plusDays(6).toDateTimeAtStartOfDay().toLocalDate()
        )
    }

    fun onPageSelected(pagePosition: Int) {
        val weekRange = getWeekDateRangeOfPosition(pagePosition)
        if (weekRange.contains(selectedDate)) return

        // A page after the selection moves it one week forward, and a page before moves it one
        // week back. The move is one week only, however far away the page is.
        val offset = if (selectedDate < weekRange.start) {
            +1
        } else {
            -1
        }

        var targetDate = selectedDate.plusWeeks(offset)

        // Clamping keeps the target inside the selectable span, so a swipe past either end selects
        // the first or last date.
        when {
            targetDate < dates.first().localDate -> targetDate = dates.first().localDate
            targetDate > dates.last().localDate -> targetDate = dates.last().localDate
        }

        // Selection is triggered through the matching item rather than set here. The adapter
        // learns the new date on the next update.
        val item = dates.firstOrNull { it.localDate == targetDate }
        if (item != null) {
            item.onSelected()
        } else {
            Timber.d("Unexpected Date found in WeekPagerAdapter: $targetDate")
        }
    }

    /**
     * This sets selectedDate, which onPageSelected and binding need. The count spans from the
     * computed first date to the last entry. notifyDataSetChanged then rebinds every page.
     */
    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        this.selectedDate = selectedDate
        this.dates = dates
        firstDate = getFirstDate(dates)
        count = RangeCalculator(Locale.US).weeksSpanned(firstDate, dates.last().localDate)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val startOfWeek = getFirstDateOfPosition(position)
        with(holder) {
            bind(startOfWeek, dates, selectedDate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ScheduleViewPickerWeekBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(
        private val binding: ScheduleViewPickerWeekBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(firstDate: LocalDate, dates: List<ScheduleDate>, selectedDate: LocalDate?) {
            binding.pageView.setDate(firstDate, dates, selectedDate)
        }

    }
}
