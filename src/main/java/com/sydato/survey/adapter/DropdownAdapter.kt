/*
 * Backs a spinner of survey choices with one extra hint row in front: position 0 shows a localized
 * prompt, and every later position p shows the text of choices[p - 1]. In the open dropdown the
 * hint row is collapsed so only real choices appear. Taps on a row are reported to the
 * SpinnerItemClickListener with the adapter position, which is one more than the choice index.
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
import com.sydato.survey.model.Choice

class DropdownAdapter(
    context: Context,
    private var choices: List<Choice>,
    private val spinnerItemClickListener: SpinnerItemClickListener
) : ArrayAdapter<Choice>(context, 0, choices) {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // With three choices this returns 4: position 0 is the hint and positions 1 to 3 are the
        // choices.
        return super.getCount() + 1 // +1 for default string
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, true)
        }

        var view = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // The final choice row sits at position choices.size, so its divider line is hidden.
        if (position == choices.size) // because we have one more item in list
            view.findViewById<View>(R.id.keyline).visibility = View.GONE

        view = getCustomView(position, view)
        // Passes the shifted position, so a listener indexing choices must subtract one.
        view.setOnClickListener(View.OnClickListener { v ->
            spinnerItemClickListener.onItemClick(position)
        })
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            return initialSelection(parent, false)
        }

        var view: View = convertView ?: inflater.inflate(R.layout.spinner_hint, parent, false)
        view = getCustomView(position, view)
        return view
    }

    fun getCustomView(position: Int, convertView: View): View {
        val view = convertView
        val label = view.findViewById<TextView>(R.id.spinnerItemLabel)
        label.text = choices[position - 1].text.withDefaultLocale
        return view
    }

    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val view: RelativeLayout = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label: TextView = view.findViewById<TextView>(R.id.spinnerItemLabel)
        label.text = context.getString(R.string.SURVEY_SPIN_SELECT_VALUE)

        // Height 1 plus GONE keeps the hint out of the popup while the spinner still counts
        // position 0.
        if (dropdown) { // Hide first row in drop down mode
            val params = view.layoutParams
            params.height = 1
            view.layoutParams = params
            view.visibility = View.GONE
        }
        return view
    }

    interface SpinnerItemClickListener {
        fun onItemClick(position: Int)
    }
}
