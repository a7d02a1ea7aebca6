/*
 * A spinner with a DIALOG mode that bypasses the platform popup. In that mode performClick builds
 * an AlertDialog listing the adapter's items, and a pick goes through onChoicePicked.
 * onChoicePicked sets the selection and calls the stored listener itself. The XML constructor
 * leaves mode null, so spinners inflated from layouts behave as a plain AppCompatSpinner. dialog
 * keeps the most recently shown dialog so that dismiss can close it.
 */
package com.sydato.ui.component

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner of text choices. In DIALOG mode it shows its choices in a dialog of its own, which can
 * be opened without the spinner being on screen and closed again with [dismiss].
 */
open class ComponentSpinner : AppCompatSpinner {

    enum class SpinnerMode {
        DIALOG,
    }

    private var mode: SpinnerMode? = null
    private var dialog: AlertDialog? = null
    private var listener: AdapterView.OnItemSelectedListener? = null
    private var notifyReselection = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, mode: SpinnerMode, choices: List<String>) : super(context) {
        this.mode = mode
        setChoices(context, choices.toMutableList())
    }

    open fun setChoices(context: Context, choices: MutableList<String>) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, choices)
    }

    /**
     * With notifyReselection, picking the item that is already selected is reported too, so a
     * one-item menu of actions reports every pick.
     */
    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?, notifyReselection: Boolean) {
        this.notifyReselection = notifyReselection
        this.listener = listener
        // In DIALOG mode the picks are reported by onChoicePicked alone.
        if (mode != SpinnerMode.DIALOG) onItemSelectedListener = listener
    }

    override fun performClick(): Boolean {
        // Outside DIALOG mode the platform popup opens as usual.
        if (mode != SpinnerMode.DIALOG) return super.performClick()
        val choices = adapter ?: return false
        // The current selection appears checked in the list. Each open builds a new dialog and
        // overwrites the reference, so dismiss only reaches the latest one.
        dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(
                Array(choices.count) { choices.getItem(it).toString() },
                selectedItemPosition
            ) { shownDialog, position -> onChoicePicked(position); shownDialog.dismiss() }
            .show()
        return true
    }

    private fun onChoicePicked(position: Int) {
        // This is compared before setSelection, because afterwards the two positions always match.
        val changed = position != selectedItemPosition
        setSelection(position)
        if (changed || notifyReselection) {
            // The listener gets no item view, because the pick came from the dialog's list, not
            // from the spinner's own rows.
            listener?.onItemSelected(this, null, position, adapter.getItemId(position))
        }
    }

    /**
     * Closes the choices dialog if it is showing.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
