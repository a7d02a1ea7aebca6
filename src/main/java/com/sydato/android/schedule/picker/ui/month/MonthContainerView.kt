/*
 * Hosts a ViewPager2 of month pages, backed by MonthPagerAdapter, inside a themed frame. update
 * pushes new dates and the selection into the adapter, then jumps to the selected month only if
 * the shown month no longer contains it. User swipes flow the other way, through the callback into
 * adapter.onPageSelected.
 */
package com.sydato.android.schedule.picker.ui.month

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.databinding.ViewMonthContainerBinding
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.android.schedule.view.UserInitiatedOnPageChangeCallback
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import org.joda.time.LocalDate

class MonthContainerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {

    private val binding = ViewMonthContainerBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MonthPagerAdapter(context)
    /**
     * Only onUserInitiatedPageSelected is overridden, so page changes reach the adapter through
     * that method alone.
     */
    private val callback = object : UserInitiatedOnPageChangeCallback() {
        override fun onUserInitiatedPageSelected(position: Int) {
            adapter.onPageSelected(position)
        }
    }

    /**
     * Spans the first through last day of the calendar month on the current page.
     */
    private val currentPageDateRange: LocalDateRange
        get() {
            return adapter.getDateRange(binding.monthPagerView.currentItem)
        }

    init {
        binding.monthPagerView.adapter = adapter
        binding.monthPagerView.registerOnPageChangeCallback(callback)
    }

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!![ThemeColor.PICKER_BGD] as Int)
    }

    fun getAdapter(): MonthPagerAdapter {
        return adapter
    }

    fun getMonthPagerView(): ViewPager2 {
        return binding.monthPagerView
    }

    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        adapter.update(dates, selectedDate)
        // The adapter update must run first so that this range and the position below use the new
        // firstDate. False makes the jump happen without smooth scrolling.
        if (!currentPageDateRange.contains(selectedDate)) {
            binding.monthPagerView.setCurrentItem(
                adapter.getPositionForDate(selectedDate),
                false
            )
        }
    }
}
