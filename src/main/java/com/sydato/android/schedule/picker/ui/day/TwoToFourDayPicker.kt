/*
 * A tab strip that shows a short run of consecutive days, at most four, as ScheduleTabView tabs
 * and keeps the selected tab in step with a date the caller supplies. update is the entry point.
 * It skips all work when nothing changed and rebuilds the tabs only when the list of dates
 * changes. It then reselects by date while the selection listener is detached, so syncing does not
 * fire any tab's onSelected callback.
 */
package com.sydato.android.schedule.picker.ui.day

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.ui.theme.ThemeManager
import org.joda.time.LocalDate

class TwoToFourDayPicker : TabLayout {

    /**
     * Copies of the last applied state, which update compares against to decide whether the tabs
     * or the selection need work.
     */
    private var curSelectedDate: LocalDate? = null
    private var curDates: List<LocalDate> = listOf()

    /*
     * Listen for selection events and set the picker to the
     * currently selected date. This allows other components
     * in the app to listen for changes to this state.
     *
     * This listener is temporarily disabled while we synchronize
     * the picker state with our state.
     */
    private val tabLayoutListener: OnTabSelectedListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            val view = tab?.customView as ScheduleTabView
            curSelectedDate = view.date
            view.onSelected?.invoke()
        }

        override fun onTabUnselected(tab: Tab?) {
            // do nothing
        }

        override fun onTabReselected(tab: Tab?) {
            // do nothing
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returns the index of the first tab dated after date, or tabCount when there is none, so
     * inserting there keeps the tabs sorted by date.
     */
    private fun findTabInsertLocation(date: LocalDate): Int {
        var i = 0
        while (i < tabCount) {
            val curView = getTabAt(i)!!.customView as ScheduleTabView
            val curDate = curView.date!!
            if (curDate > date) {
                return i
            }
            i++
        }

        return i
    }

    private fun setShortPickerDates(newDates: List<ScheduleDate>) {
        if (newDates.isEmpty()) {
            removeAllTabs()
            return
        }

        val dates = newDates.map { it.localDate }
        removeAllTabs()
        var curDate = dates.first()
        var dayCount = 0

        // Makes a tab for each calendar day from the first entry to the last, stopping after four,
        // and treats the first and last entries as the range bounds, so the list is expected to be
        // ascending. A day missing from newDates still gets a tab, but with a null callback.
        // Entries on days 1 and 3 give three tabs, and seven consecutive days give only the first
        // four.
        while (curDate <= dates.last() && dayCount < 4) {
            val newTab = newTab()
            val newView = ScheduleTabView(context)
            val insertLocation = findTabInsertLocation(curDate)
            // An empty theme (no space's theme set yet) leaves the tab its resource colours.
            if (ThemeManager.THEME.isNotEmpty()) newView.applyTheme(ThemeManager.THEME)
            val onSelectedListener = newDates.firstOrNull { it.localDate == curDate }?.onSelected

            newView.setTabDate(curDate, onSelectedListener)
            newView.isEnabled = false
            newTab.customView = newView
            addTab(newTab, insertLocation)
            newView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.schedule_picker_short_tab_width)
            curDate = curDate.plusDays(1)
            dayCount++
        }

        // Drops tabs outside the first-to-last range. removeTabAt shifts the later tabs down, so i
        // advances only when a tab is kept.
        var i = 0
        while (i < tabCount) {
            val curView = getTabAt(i)!!.customView as ScheduleTabView
            val curDate = curView.date!!
            if (curDate < dates.first() || curDate > dates.last()) {
                removeTabAt(i)
            } else {
                i++
            }
        }
    }

    /**
     * Selects each tab whose date equals date. When none matches, no tab is selected here, though
     * update still records date as the current selection.
     */
    private fun setShortPickerSelectedDate(date: LocalDate) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val view = tab!!.customView as ScheduleTabView
            if (date == view.date!!) {
                tab.select()
            }
        }
    }

    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        val newDates = dates.map { it.localDate }
        // Only the localDate values are compared, so a new callback on an unchanged list of dates
        // does not rebuild the tabs.
        if (curDates == newDates && curSelectedDate == selectedDate) return

        removeOnTabSelectedListener(tabLayoutListener)
        if (curDates != newDates) {
            curDates = newDates
            setShortPickerDates(dates)
            // The rebuilt tabs lose the selection, so it is always applied again below.
            curSelectedDate = null
        }
        if (curSelectedDate != selectedDate) {
            curSelectedDate = selectedDate
            setShortPickerSelectedDate(selectedDate)
        }
        addOnTabSelectedListener(tabLayoutListener)
    }
}
