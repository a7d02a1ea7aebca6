/*
 * Lays out seven DayView children side by side in a horizontal row, each inflated from the
 * day-item layout and kept in dayViews in the order added, with 8dp of padding on the left and
 * right.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.util.DimensionUtil

class WeekView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    val dayViews = ArrayList<DayView>()

    init {
        orientation = HORIZONTAL

        val inflater = LayoutInflater.from(context)
        val sideMarginsPx = DimensionUtil.dpToPx(context, 8f)
        setPadding(sideMarginsPx, 0, sideMarginsPx, 0)
        for (i in 0 until 7) {
            val dayView = inflater.inflate(R.layout.schedule_view_picker_day_item, this, false) as DayView
            dayViews += dayView
            addView(dayView)
        }

        // Children may draw into the padding area instead of being clipped at its edge.
        clipToPadding = false
    }
}
