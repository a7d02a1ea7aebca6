/*
 * Renders a multiple-choice question from a SurveyItemViewModel as a RecyclerView list and keeps
 * its own working set of checked choice ids, seeded from the view model's stored answer. Rows are
 * bound by position into the rank-sorted choice list. Every check-box toggle edits the working set
 * and then passes a copy of it to the SelectionListener, which is the only way the selection
 * leaves this adapter.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceQuestion

/**
 * Shows the choices of a multiple-selection question as check boxes, in rank order, and reports
 * the checked choices after each change.
 */
class MultipleSelectionAdapter(
    val context: Context,
    val viewModel: SurveyItemViewModel,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<MultipleSelectionAdapter.ViewHolder>() {

    /**
     * Sorted once at construction, so row positions follow rank rather than the question's own
     * order. The cast throws ClassCastException if the view model holds any other question type.
     */
    private val choices: List<Choice> = (viewModel.question as MultipleChoiceQuestion).choices.sortedBy { it.rank }

    /**
     * A separate mutable copy of the saved ids, or an empty list when there is no answer or it has
     * no ids; toggles change only this list, never the view model.
     */
    private val checkedChoiceIds: MutableList<Int> = viewModel.answer?.multipleChoiceAnswerIds?.toMutableList() ?: mutableListOf()

    override fun getItemCount(): Int = choices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.checkbox_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = choices[position]
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkbox)
        // Detached before isChecked is set because a recycled check box still carries the listener
        // of the row it showed before. Without this, setting its state would add or remove that
        // earlier choice's id and notify the listener for a change the user never made.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = choice.text.withDefaultLocale
        checkBox.isChecked = checkedChoiceIds.contains(choice.id)
        // Ids are appended in click order, not rank order: with a saved answer of [3], checking 5
        // gives [3, 5], then unchecking 3 gives [5].
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checkedChoiceIds.add(choice.id) else checkedChoiceIds.remove(choice.id)
            // toList hands over a snapshot, so the listener cannot change the working list, and
            // later toggles leave what it already received unchanged.
            selectionListener.updatedSelectedChoices(checkedChoiceIds.toList())
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Receives the whole current selection after every single toggle, not just the id that
     * changed.
     */
    interface SelectionListener {
        fun updatedSelectedChoices(checkedChoiceIds: List<Int>)
    }
}
