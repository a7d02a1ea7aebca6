/*
 * Hosts a week pager in a frame layout: it wires a WeekPagerAdapter to the ViewPager2 and forwards
 * user-initiated page selections to that adapter. Callers pass the selectable dates and the
 * selected date through update. That call refreshes the adapter, then jumps the pager to the week
 * that holds the selection.
 */
package com.sydato.android.schedule.picker.ui.week

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.databinding.ViewWeekContainerBinding
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.android.schedule.view.UserInitiatedOnPageChangeCallback
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import java.util.HashMap
import org.joda.time.LocalDate

class WeekContainerView(
    context: Context,
    attrs: AttributeSet,
): FrameLayout(context, attrs), AppThemeThemeable {

    private val binding = ViewWeekContainerBinding.inflate(LayoutInflater.from(context), this)

    val weekPagerView: ViewPager2 get() = binding.weekPagerView
    
    val adapter = WeekPagerAdapter(context)

    val callback = object : UserInitiatedOnPageChangeCallback() {
        override fun onUserInitiatedPageSelected(position: Int) {
            adapter.onPageSelected(position)
        }
    }

    /**
     * This runs after binding, adapter and callback are set, because Kotlin runs property
     * initialisers and init blocks in declaration order.
     */
    init {
        weekPagerView.adapter = adapter
        weekPagerView.registerOnPageChangeCallback(callback)
    }

    private val currentPageDateRange: LocalDateRange
        get() = adapter.getWeekDateRangeOfPosition(weekPagerView.currentItem)

    @Suppress("UNCHECKED_CAST")
    override fun applyTheme(theme: AppTheme) {
        val backgroundColorMap = theme as HashMap<ThemeColor, Number>
        setBackgroundColor(backgroundColorMap[ThemeColor.PICKER_BGD]!!.toInt())
    }

    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        adapter.update(dates, selectedDate)
        // This check follows adapter.update so the visible range uses the new first date. The jump
        // is unanimated and is skipped when the selected date is already on the current page.
        if (!currentPageDateRange.contains(selectedDate)) {
            weekPagerView.setCurrentItem(
                adapter.getPositionForDate(selectedDate),
                false
            )
        }
    }
}
