/*
 * Feeds a date-part spinner (month, day or year) from a list of strings, with a hint row at
 * position 0 ahead of the values. Position p above zero shows choices[p - 1]. The hint text comes
 * from setHint, chosen by the type field, and subclasses may override it. Row taps in the dropdown
 * go to the SpinnerItemClickListener with both the adapter position and type, so one listener can
 * serve several spinners.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydato.survey.R
import com.sydato.survey.view.card.DateQuestionCard

/**
 * Adapter for dropdown choice spinner
 */
open class DropdownDateAdapter(
    context: Context,
    private var choices: List<String>,
    var type: Int,
    private val spinnerItemClickListener: SpinnerItemClickListener
) : ArrayAdapter<String>(context, 0, choices) {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // One extra slot for the hint row, so 12 month names give a count of 13.
        return super.getCount() + 1 // +1 for default string
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, true)
        }

        var view = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // Hides the divider under the last value, which sits at position choices.size.
        if (position == choices.size) { // because we have one more item in list
            view.findViewById<View>(R.id.keyline).visibility = View.GONE
        }

        view = getCustomView(position, view)
        // Position is one above the index in choices; type tells the listener which spinner fired.
        view.setOnClickListener {
            spinnerItemClickListener.onItemClick(position, type)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, false)
        }

        val view: View = convertView ?: inflater.inflate(R.layout.spinner_hint, parent, false)
        return getCustomView(position, view)
    }

    private fun getCustomView(position: Int, convertView: View): View {
        val label: TextView = convertView.findViewById(R.id.spinnerItemLabel)
        label.text = choices[position - 1]
        return convertView
    }

    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val view = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        setHint(view.findViewById(R.id.spinnerItemLabel))
        // Height 1 and GONE keep the hint row out of the open list while position 0 still exists.
        if (dropdown) { // Hide first row in drop down mode
            val params = view.layoutParams
            params.height = 1
            view.layoutParams = params
            view.visibility = View.GONE
        }
        return view
    }

    /** The hint row's text for this spinner's type. */
    protected open fun setHint(label: TextView) {
        // A type matching none of the three constants leaves whatever text the spinner_hint layout
        // gives the label.
        when(type) {
            DateQuestionCard.TYPE_DATE_MONTH -> {
                label.text = "Mon"
            }
            DateQuestionCard.TYPE_DATE_DAY -> {
                label.text = "Day"
            }
            DateQuestionCard.TYPE_DATE_YEAR -> {
                label.text = "Year"
            }
        }
    }

    interface SpinnerItemClickListener {
        fun onItemClick(position: Int, type: Int)
    }
}
