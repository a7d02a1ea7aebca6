/*
 * Builds the date picker's header of seven short weekday names as equal-width columns, starting
 * from the day the locale treats as the first of the week.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.LocaleListCompat
import com.sydato.android.R
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import java.util.Locale
import org.joda.time.LocalDate

/** The picker's row of weekday names, starting on the locale's first day of the week. */
class WeekDayHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        val side = DimensionUtil.dpToPx(context, 8f)
        setPadding(side, 0, side, 0)
        // The first of the preferred locales is used, and the default locale when that list is
        // empty.
        val locale = LocaleListCompat.getDefault()[0] ?: Locale.getDefault()
        // Only the weekday names matter here. With a Sunday start this gives the Sunday of the
        // current ISO week, and the loop then names Sun, Mon and so on through Sat.
        var day = LocalDate.now().dayOfWeek().setCopy(RangeCalculator.getWeekStartForLocale(locale))
        repeat(7) {
            // Zero width with weight 1 gives all seven columns the same width.
            addView(TextView(context).apply {
                text = day.dayOfWeek().getAsShortText(locale)
                gravity = Gravity.CENTER
                setTextColor(AppThemeUtil.getColor(context, R.color.picker_text_sub))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            day = day.plusDays(1)
        }
    }
}
