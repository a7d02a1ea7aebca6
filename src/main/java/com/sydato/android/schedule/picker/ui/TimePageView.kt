/*
 * Gives picker pages a themed linear layout that gathers the day views of its WeekView children
 * after inflation, and offers date helpers to subclasses.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

import java.util.ArrayList

import org.joda.time.LocalDate

abstract class TimePageView : LinearLayout, AppThemeThemeable {
    /**
     * Null until onFinishInflate; after it, this holds every day view from the WeekView children,
     * in child order.
     */
    protected var dayViews: MutableList<DayView>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!![ThemeColor.PICKER_BGD].toInt())
    }

    abstract fun getPageChangeNeeded(date: LocalDate): Boolean
    abstract fun setDate(startDate: LocalDate, dates: List<ScheduleDate>, selectedDate: LocalDate?)

    protected fun isToday(date: LocalDate): Boolean {
        // Compares the date with today's date in the default time zone.
        return date == LocalDate.now()
    }

    protected fun isEnabled(date: LocalDate?, enableDates: List<LocalDate?>): Boolean {
        // A null date is never enabled; any other date is enabled only if the list contains an
        // equal LocalDate.
        return if (date == null) false else enableDates.contains(date)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dayViews = ArrayList()
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is WeekView) {
                dayViews!!.addAll(child.dayViews)
            }
        }
    }
}
