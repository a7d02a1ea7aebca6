/*
 * Supplies month pages to a ViewPager2 from a list of schedule dates. update stores the dates and
 * selection, derives firstDate as a week start at or before the first date, sizes the pager from
 * firstDate to the last date, and rebinds every page. Position n is then the calendar month n
 * months after firstDate. getDateRange and getPositionForDate convert between positions and
 * months, and onPageSelected turns a swipe into a new selection through the matching date's
 * onSelected. update must run before onPageSelected, since it sets the lateinit selectedDate, and
 * it needs a non-empty list.
 */
package com.sydato.android.schedule.picker.ui.month

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ScheduleViewPickerMonthBinding
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.android.schedule.vm.ScheduleDate
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Months

class MonthPagerAdapter(val context: Context) : RecyclerView.Adapter<MonthPagerAdapter.ViewHolder>() {

    private var dates: List<ScheduleDate> = listOf()
    private var firstDate: LocalDate = LocalDate.now()
    private var count: Int = 0
    private lateinit var selectedDate: LocalDate

    /**
     * Moves the first date to the locale's week start within its Joda Monday-to-Sunday week. For a
     * Wednesday and a start of 7 (Sunday), this lands four days later, so shouldSubtractOneWeek
     * decides whether to step back to the Sunday before it.
     */
    private fun getFirstDate(dates: List<ScheduleDate>): LocalDate {
        val locale = LocaleListCompat.getDefault().get(0)
        val firstDateOfWeek = dates.first().localDate.dayOfWeek().setCopy(
            RangeCalculator.getWeekStartForLocale(locale!!)
        )
        if (firstDateOfWeek != dates.first().localDate) {
            if (RangeCalculator.shouldSubtractOneWeek(locale)) {
                return firstDateOfWeek.minusWeeks(1)
            }
        }
        return firstDateOfWeek
    }

    private fun getFirstDateOfPosition(position: Int): LocalDate {
        return firstDate.plusMonths(position).dayOfMonth().withMinimumValue()
    }

    /**
     * Covers the whole calendar month that lies position months after firstDate. At position 0
     * this can be the month before the first schedule date.
     */
    fun getDateRange(position: Int): LocalDateRange {
        val startDateOfWeek = firstDate.plusMonths(position)
        val minValue = startDateOfWeek.dayOfMonth()
        val minDate = minValue.withMinimumValue().toDateTimeAtStartOfDay().toLocalDate()
        val maxDate = minValue.withMaximumValue().toDateTimeAtStartOfDay().toLocalDate()
        return LocalDateRange(minDate, maxDate)
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Counts whole months between the first day of firstDate's month and the first day of date's
     * month. Position 0 is firstDate's month, and a date two months later maps to 2.
     */
    fun getPositionForDate(date: LocalDate): Int {
        val bastCalculateDate =
            firstDate.dayOfMonth().withMinimumValue() // first day of the month

        val monthDifference = date.dayOfMonth().withMinimumValue()

        return Months.monthsBetween(
            bastCalculateDate,
            monthDifference
        ).months
    }

    fun onPageSelected(pagePosition: Int) {
        val dateRange = getDateRange(pagePosition)
        // Should return if visible date range contains selected date.
        // Visible date range changes when dragging picker list.
        if (dateRange.contains(selectedDate)) {
            return
        }
        // Should know if position of page is smaller/greater of visible dates range
        // to subtract/add selected date and move picker list.
        val offset = if (selectedDate.compareTo(dateRange.start) < 0) 1 else -1;

        // One month forward if the selected date is before the visible range, otherwise one month back
        var newSelectedDate = selectedDate.plusMonths(offset).withDayOfMonth(1)
        // monitor limits
        if (newSelectedDate.compareTo(dates.first().localDate) < 0) {
            newSelectedDate = dates.first().localDate
        } else if (newSelectedDate.compareTo(dates.last().localDate) > 0) {
            newSelectedDate = dates.last().localDate
        }

        // Trigger selection of the matching date
        dates.firstOrNull { it.localDate == newSelectedDate }?.onSelected?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        this.selectedDate = selectedDate
        this.dates = dates
        this.firstDate = getFirstDate(dates)
        val rangeCalculator = RangeCalculator(Locale.US)
        // The page count comes from monthsSpanned between firstDate and the last schedule date.
        this.count = rangeCalculator.monthsSpanned(firstDate, dates.last().localDate)
        // All pages are rebound, because a new firstDate or selection can change what every
        // position shows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val firstDate = getFirstDateOfPosition(position)
        holder.bind(firstDate, dates, selectedDate, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ScheduleViewPickerMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: ScheduleViewPickerMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            firstDate: LocalDate,
            dates: List<ScheduleDate>,
            selectedDate: LocalDate?,
            position: Int
        ) {
            // The page's start is the first day of its month, and the selection is passed down so
            // the day views can mark it.
            binding.pageView.setDate(firstDate, dates, selectedDate)
            binding.pageView.apply {
                // The page view carries its adapter position as a string tag.
                tag = position.toString()
            }
        }
    }
}
