/*
 * Works out how dates fall into months and into locale-dependent weeks, using Joda dates with the
 * week start taken from java.util.Calendar. The companion turns the locale's first weekday into an
 * offset from Monday, and localizeDayOfWeek applies it. weeksSpanned then counts the calendar
 * weeks a date range touches.
 */
package com.sydato.android.schedule.picker

import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months

class RangeCalculator(val locale: Locale) {

    /**
     * Converts the Joda day of week (Monday = 1 ... Sunday = 7) into its position within
     * the locale's week, where 1 is the locale's first day of the week.
     */
    fun localizeDayOfWeek(date: LocalDate): Int {
        // The offset is 0 for Monday starts and negative otherwise, so subtracting it rotates the
        // week; with a Sunday start (offset -1), Sunday 7 gives 1, and Saturday 6 gives 0,
        // reported as 7.
        val weekOffset = (date.dayOfWeek - getWeekOffsetForLocale(locale)) % 7
        return if (weekOffset == 0) {
            7
        } else {
            weekOffset
        }
    }

    fun monthsSpanned(startDate: LocalDate, endDate: LocalDate): Int {
        // Widens the range to whole months; 15 Jan to 2 Mar becomes 1 Jan to 31 Mar, which is two
        // full months, plus one gives 3.
        return Months.monthsBetween(
            startDate.dayOfMonth().withMinimumValue(),
            endDate.dayOfMonth().withMaximumValue()
        ).months + 1
    }

    fun weeksSpanned(startDate: LocalDate, endDate: LocalDate): Int {
        if (startDate.isAfter(endDate)) throw IllegalArgumentException(
            "Start date (${startDate}) is after end date (${endDate})!"
        )

        if (startDate == endDate) return 1

        val daysSpanned = Days.daysBetween(startDate, endDate).days
        val localizedStartDate = localizeDayOfWeek(startDate)
        val localizedEndDate = localizeDayOfWeek(endDate)

        // Subtracts the 8 - start days left in the first week, counts whole weeks after that, and
        // adds the first and last weeks; with a Monday start, Monday to the Monday 14 days later
        // gives (14 - 7) / 7 + 2 = 3.
        if (daysSpanned >= 8) {
            return ((daysSpanned - (8 - localizedStartDate)) / 7) + 2
        } else {
            // Under eight days, the range crosses a week boundary exactly when the end's weekday
            // is not after the start's; e.g. Saturday to Tuesday gives 2.
            return if (localizedStartDate >= localizedEndDate) 2 else 1
        }
    }

    companion object {

        fun getWeekOffsetForLocale(locale: Locale): Int {
            val weekStart = getWeekStartForLocale(locale)
            // Kotlin % keeps the dividend's sign, so Monday (1) gives -7 % -7 = 0, Sunday (7)
            // gives -1 and Saturday (6) gives -2.
            return (weekStart - 8) % -7
        }

        fun getWeekStartForLocale(locale: Locale): Int {
            val firstDayOfWeek = Calendar.getInstance(locale).firstDayOfWeek
            // Calendar numbers Sunday 1 through Saturday 7, while Joda numbers Monday 1 through
            // Sunday 7.
            return if (firstDayOfWeek == 1) {
                DateTimeConstants.SUNDAY
            } else {
                firstDayOfWeek - 1
            }
        }

        /**
         * True when the locale's week does not start on Monday.
         */
        fun shouldSubtractOneWeek(locale: Locale): Boolean =
            getWeekOffsetForLocale(locale) < 0
    }
}
