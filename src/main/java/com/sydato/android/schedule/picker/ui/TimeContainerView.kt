/*
 * Provides a themed frame for picker containers; it keeps its text-view children as headers and
 * hands dates on to the subclass through applyDates.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

import org.joda.time.LocalDate

// Base view for picker containers that collect their header text views.
abstract class TimeContainerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {
    /**
     * Filled once in onFinishInflate, in child index order.
     */
    private val headerViews = mutableListOf<TextView>()

    /**
     * The background uses the theme's PICKER_BGD color.
     */
    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!![ThemeColor.PICKER_BGD].toInt())
    }

    abstract fun applyDates(allDates: List<ScheduleDate>)
    abstract fun setSelectedDate(date: LocalDate, animate: Boolean)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        for (i in 0..childCount) {
            val view = getChildAt(i)
            // capture every text view child as a header
            if (view is TextView) {
                headerViews.add(view)
            }
        }
    }

    /**
     * Reverses drawing order: drawing position 0 maps to the last child, so earlier children are
     * painted over later ones.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return childCount - drawingPosition - 1
    }

    // Set the dates to populate the view.
    fun setDates(allDates: List<ScheduleDate>) {
        applyDates(allDates)
    }
}
