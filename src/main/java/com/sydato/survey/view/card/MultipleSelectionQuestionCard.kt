/*
 * Shows a multiple-selection question as a checkbox list in a RecyclerView and reports each change
 * of selection as the answer. Setting the view models attaches a validator built from the
 * question, and binding builds the adapter with this card as its selection listener. When the
 * question requires an exact number of answers, unchecked boxes are dimmed and disabled while the
 * view model reports the question answered, and restored otherwise. This check runs after every
 * selection change and after a layout pass in which every adapter item has a child view.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import com.sydato.survey.R
import com.sydato.survey.adapter.MultipleSelectionAdapter
import com.sydato.survey.databinding.MultipleChoiceListSingleBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.validator.MultipleSelectionValidator
import com.sydato.survey.view.SurveyItemView

class MultipleSelectionQuestionCard(context: Context, attrs: AttributeSet) :
        SurveyItemView<MultipleChoiceListQuestion.MultipleSelectionQuestion>(context, attrs), MultipleSelectionAdapter.SelectionListener {

    private val binding: MultipleChoiceListSingleBinding = MultipleChoiceListSingleBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var adapter: MultipleSelectionAdapter

    public override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        viewModel.validator = MultipleSelectionValidator(question as MultipleChoiceListQuestion)
    }

    private fun determineCriteriaFulfilled() {
        val question = viewModel.question as MultipleChoiceQuestion
        if (question.requireExactNumOfAnswers) {
            enableCheckboxes(!viewModel.isAnswered)
        }
    }

    /**
     * Only unchecked rows change, so checked choices stay usable and unchecking one frees a slot;
     * disabled rows fade to half alpha over 300 ms.
     */
    private fun enableCheckboxes(enable: Boolean) {
        val count = binding.multipleChoiceRecyclerView.childCount
        for (i in 0..count - 1) {
            val checkBox = binding.multipleChoiceRecyclerView.getChildAt(i).findViewById(R.id.checkbox) as CheckBox
            if (!checkBox.isChecked) {
                val alphaValue = if (enable)  1.0f else 0.5f
                checkBox.animate().alpha(alphaValue).duration = 300
                checkBox.isEnabled = enable
            }
        }
    }

    fun setAdapter() {
        adapter = MultipleSelectionAdapter(context, viewModel, this)
        binding.multipleChoiceRecyclerView.adapter = adapter
        binding.multipleChoiceRecyclerView.addOnLayoutChangeListener {
            _, _, _, _, _, _, _, _, _ ->

            val count = binding.multipleChoiceRecyclerView.childCount
            // The check runs only once the child count equals the adapter's item count, because
            // enableCheckboxes can reach only rows that exist as child views at that moment.
            if (count == adapter.itemCount) {
                determineCriteriaFulfilled()
                //anytime this is called, it means it is rebinded
            }
        }
    }

    /**
     * An empty list clears the answer instead of storing an empty selection; the exact-count check
     * then runs against the updated view model.
     */
    override fun updatedSelectedChoices(checkedChoiceIds: List<Int>) {
        if (checkedChoiceIds.isEmpty()) {
            onQuestionCleared()
        }
        else {
            onQuestionInteraction(checkedChoiceIds)
        }
        determineCriteriaFulfilled()
    }

    override fun bindObject(question: MultipleChoiceListQuestion.MultipleSelectionQuestion) {
        super.bindObject(question)
        setAdapter()
        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }
    }
}
