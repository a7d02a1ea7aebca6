/*
 * A text view that shows a date as a relative time span through TimeUtil; setDate replaces the
 * text on each call.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet

import com.sydato.ui.themeable.ChameleonGBCompatTextView
import com.sydato.util.TimeUtil

import java.util.Date

class DateTimeTextView constructor(
    context: Context,
    attrs: AttributeSet
) : ChameleonGBCompatTextView(context, attrs) {

    fun setDate(date:Date?) {
        this.text = this.getRelativeTimeSpanString(date)
    }

    private fun getRelativeTimeSpanString(date:Date?): String {
        // Falls back to empty text if context is null.
        val context = this.context ?: return ""
        return TimeUtil.getRelativeTimeSpanString(context, date)
    }
}
