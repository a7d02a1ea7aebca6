package com.sydato.survey.adapter

import android.content.Context
import android.widget.TextView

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
            1 -> label.text = "Hour"
            2 -> label.text = "Min"
            3 -> label.text = "AM/PM"
            4 -> label.text = "Zone"
        }
    }

    interface SpinnerItemClickListener : DropdownDateAdapter.SpinnerItemClickListener
}
