/*
 * Shows the choices of a single-answer list question as radio buttons in a RecyclerView, ordered
 * by rank, and tells a SelectionListener about each new pick. onCreateViewHolder inflates one row
 * per choice; onBindViewHolder sets its text, wires its click handler, restores a saved answer
 * from the view model and, in answer-key mode, marks rows correct or wrong. selectedItem holds the
 * row of the current pick and is shared by binding and clicks, so a click unchecks the old row
 * before the listener is called.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion

class SingleSelectionAdapter(
    val context: Context,
    val viewModel: SurveyItemViewModel,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<SingleSelectionAdapter.ViewHolder>() {

    val question: MultipleChoiceListQuestion
        get() = viewModel.question as MultipleChoiceListQuestion

    /**
     * Positions index into this rank-sorted list, so position 0 is the lowest rank, not the first
     * entry of question.choices.
     */
    private val choices: List<Choice> = question.choices.sortedBy { it.rank }
    /**
     * Null until a row is clicked or a bound row matches the saved answer.
     */
    private var selectedItem: ViewHolder? = null

    /**
     * Unchecks the previous row and asks RecyclerView to rebind it; does nothing when there is no
     * previous pick.
     */
    private fun deselectLastRadioButton() {
        selectedItem?.let {
            it.choice.findViewById<AppCompatRadioButton>(R.id.radio)?.isChecked = false
            notifyItemChanged(selectedItem!!.adapterPosition)
        }
    }

    private fun setOnClickListener(holder: ViewHolder, position: Int) {
        holder.choice.findViewById<AppCompatRadioButton>(R.id.radio)
            .setOnClickListener {
                // Clicking the row that is already selected does nothing, so the listener fires
                // only when the pick changes.
                if (holder != selectedItem) {
                    deselectLastRadioButton()
                    selectedItem = holder
                    selectionListener.onChoiceSelected(choices[position])
                }
            }
    }

    /**
     * Same size as the sorted choices list, since sorting keeps every element.
     */
    override fun getItemCount(): Int {
        return question.choices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = choices[position]
        val radioButton = holder.choice.findViewById<AppCompatRadioButton>(R.id.radio)
        val checkAnswerImage = holder.choice.findViewById<ImageView>(R.id.checkAnswer)

        radioButton.text = choice.text.getWithDefaultLocale()
        // A choice with a null id throws here.
        val choiceId = choice.id!!
        setOnClickListener(holder, position)

        // For an unanswered question the bound row is left unchecked and unmarked.
        if (!viewModel.isAnswered) {
            return
        }

        // selects last selection
        if (viewModel.answer!!.multipleChoiceAnswerIds.contains(choiceId)) {
            selectedItem = holder
            radioButton.isChecked = true
        }

        // The user's own pick in answer-key mode: if the key lists ids, the row is correct only
        // when it holds this id as a string (answer 3, key ["3"] is correct, key ["5"] is wrong);
        // with a null or empty key the pick is shown as correct.
        if (viewModel.isViewingAnswersKey && viewModel.answer!!.multipleChoiceAnswerIds.contains(choiceId)) {
            checkAnswerImage.visibility = View.VISIBLE
            if (viewModel.answerKey!!.getMultipleChoiceAnswerIds() != null
                && !viewModel.answerKey!!.getMultipleChoiceAnswerIds().isEmpty()
                ) {
                if (viewModel.answerKey!!.getMultipleChoiceAnswerIds().contains(choiceId.toString())) {
                    holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
                    checkAnswerImage.setImageResource(R.drawable.ic_correct_answer)
                } else {
                    holder.choice.setBackgroundResource(R.drawable.bg_wrong_answer)
                    checkAnswerImage.setImageResource(R.drawable.ic_wrong_answer)
                }
            } else {
                holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
                checkAnswerImage.setImageResource(R.drawable.ic_correct_answer)
            }
        } else if (viewModel.isViewingAnswersKey
                && viewModel.answerKey!!.getMultipleChoiceAnswerIds() != null
                   && viewModel.answerKey!!.getMultipleChoiceAnswerIds().contains(choiceId.toString())) {
            checkAnswerImage.visibility = View.VISIBLE
            holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
            checkAnswerImage.setImageResource(R.drawable.ic_correct_answer)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val choice = LayoutInflater.from(context)
            .inflate(R.layout.radio_item, parent, false) as RelativeLayout
        return ViewHolder(choice)
    }

    /**
     * Holds the inflated RelativeLayout row.
     */
    inner class ViewHolder(var choice: RelativeLayout) : RecyclerView.ViewHolder(choice)

    /**
     * Called with the choice picked by a click.
     */
    interface SelectionListener {
        fun onChoiceSelected(choice: Choice)
    }
}
