/*
 * Only setHint differs from DropdownDateAdapter: the type, compared against TimeQuestionCard's
 * constants, picks the hint label's text.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.widget.TextView
import com.sydato.survey.view.card.TimeQuestionCard

/**
 * Adapter for the time question's dropdowns (hour, minute, AM/PM, time zone): the date
 * dropdowns' adapter with the time hints.
 */
class DropdownTimeAdapter(
    context: Context,
    choices: List<String>,
    type: Int,
    spinnerItemClickListener: SpinnerItemClickListener
) : DropdownDateAdapter(context, choices, type, spinnerItemClickListener) {

    override fun setHint(label: TextView) {
        // For any type other than 1 to 4 the label keeps whatever text the layout gives it.
        when (type) {
            TimeQuestionCard.TYPE_TIME_HOUR -> label.text = "Hour"
            TimeQuestionCard.TYPE_TIME_MIN -> label.text = "Min"
            TimeQuestionCard.TYPE_TIME_FORMAT -> label.text = "AM/PM"
            TimeQuestionCard.TYPE_TIME_ZONE -> label.text = "Zone"
        }
    }

    /**
     * A time-named subtype of the date listener, so a time listener can be passed wherever the
     * date adapter's listener is expected.
     */
    interface SpinnerItemClickListener : DropdownDateAdapter.SpinnerItemClickListener
}
