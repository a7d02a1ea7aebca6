/*
 * Inflates the single-selection list into itself and, on each bind, gives the list a new adapter
 * built from the view model, with the card as the selection listener. A pick is reported as the
 * choice's id and then handed on for a branch check.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.survey.adapter.SingleSelectionAdapter
import com.sydato.survey.databinding.MultipleChoiceListSingleBinding
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.view.SurveyItemView

/**
 * Card for a single-selection list question: the picked choice is the answer, and it may open the
 * questions of its branch. A grid shows each of its questions on such a card (initChildCard).
 */
class SingleSelectionQuestionCard(context: Context, attrs: AttributeSet) :
    SurveyItemView<MultipleChoiceListQuestion.SingleSelectionQuestion>(context, attrs), SingleSelectionAdapter.SelectionListener {

    private val binding = MultipleChoiceListSingleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lists the choices of the view model's question; each pick goes to the selection listener.
     */
    fun setChoices(viewModel: SurveyItemViewModel, selectionListener: SingleSelectionAdapter.SelectionListener) {
        binding.multipleChoiceRecyclerView.adapter = SingleSelectionAdapter(context, viewModel, selectionListener)
    }

    override fun bindObject(question: MultipleChoiceListQuestion.SingleSelectionQuestion) {
        super.bindObject(question)
        // A fresh adapter is built on every bind, so a reused card shows only the choices of the
        // newly bound question.
        setChoices(viewModel, this)
        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }
    }

    override fun onChoiceSelected(choice: Choice) {
        // The answer goes out before the branch check, and the branch check gets the question's
        // number and uuid along with the whole choice.
        onQuestionInteraction(choice.id)
        questionInteractionListener.checkForQuestionBranch(question.questionNumber, choice, question.uuid)
    }
}
