/*
 * Shows one day: a DayView that receives this single date for all three of its date arguments, and
 * a label with the full day name, the month name and the year. setDate fills both, and it is the
 * only place content is set.
 */
package com.sydato.android.schedule.picker.ui.day

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleSingleDayViewBinding
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.ui.util.AppThemeUtil
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class SingleDayView : FrameLayout {
    private val binding: ScheduleSingleDayViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ScheduleSingleDayViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The comma index splits the label, and the part from the comma to the end gets the
     * app_bgd_text_sub colour. For a label that starts with "Monday," the comma is at index 6, so
     * the colour span covers index 6 to the end.
     */
    private fun getDateLabel(date: LocalDate): SpannableStringBuilder {
        val dateLabel = date.toString(DateTimeFormat.forPattern("EEEE, MMMM yyyy"))
        val firstSpanSize = dateLabel.indexOf(",")

        val dateRange = SpannableStringBuilder(dateLabel)
        val tf = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val colorSpan = ForegroundColorSpan(AppThemeUtil.getColor(context, R.color.app_bgd_text_sub))

        dateRange.setSpan(tf, 0, (firstSpanSize - 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        dateRange.setSpan(colorSpan, firstSpanSize, dateLabel.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return dateRange
    }

    fun setDate(date: LocalDate, dates: List<ScheduleDate>) {
        binding.dayView.setDate(date, date, date, dates)
        binding.dayView.setDateTextSize(14F)
        binding.dayLabel.text = getDateLabel(date)
    }
}
