/*
 * A toolbar spinner whose choices go through an adapter that inflates a header layout for the
 * selected row, colours its text with the navbar text colour and tints the spinner's background to
 * match.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil

open class ComponentToolbarSpinner(
        context: Context,
        attrs: AttributeSet
) : ComponentSpinner(context, attrs) {
    override fun setChoices(context: Context, choices: MutableList<String>) {
        val adapter = ToolbarSpinnerAdapter(context, R.layout.header_spinner_item_drop_down, choices)
        this.setAdapter(adapter)
    }

    inner class ToolbarSpinnerAdapter(context: Context, val resourceId: Int, list: List<String>) : ArrayAdapter<String>(context, resourceId, list) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Inflates a new view on each call, ignoring convertView.
            val layout = LayoutInflater.from(context).inflate(resourceId, null, false)
            val color = AppThemeUtil.getColor(context, R.color.navbar_text_main)
            val view = layout.findViewById<TextView>(R.id.header)
            view.text = this.getItem(position)
            view.setTextColor(color)
            // background belongs to the enclosing spinner, reached through the inner class; its
            // colour filter is reapplied on every getView.
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            return layout
        }
    }
}
