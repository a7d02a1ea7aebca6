/*
 * Shows the child questions of a grid as pages of a ViewPager and moves to the next page shortly
 * after a choice is picked on the current one. setViewModel must run before bindObject, because
 * bindObject hands the stored view-model map to the adapter and reads gridQuestion, and both are
 * assigned there. The header shows the one-based page number. While any child's view model carries
 * an answer key, the header also shows the summed points of the children marked as answer key.
 * Each page change is reported through onChildQuestionViewed, and bindObject reopens the pager at
 * viewModel.lastViewedChildPosition.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.sydato.survey.adapter.GridAdapter
import com.sydato.survey.adapter.SingleSelectionAdapter
import com.sydato.survey.databinding.GridBinding
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.GridValidator
import com.sydato.survey.view.SurveyItemView

/**
 * GridQuestion is intended to aggregate similar questions into a page of a pageable card
 */

class GridQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<GridQuestion>(context, attrs), SingleSelectionAdapter.SelectionListener {
    private val binding = GridBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var gridQuestion: GridQuestion
    private lateinit var adapter: GridAdapter
    /**
     * Keyed by question uuid; each child of the grid is looked up here by its own uuid.
     */
    private lateinit var viewModels: Map<String, SurveyItemViewModel>

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        this.viewModels = viewModels
        this.gridQuestion = question as GridQuestion
        this.viewModel.validator = GridValidator(gridQuestion, viewModels)
    }

    /**
     * Adds pointValue only for children whose view model is present and reports isAnswerKey, so
     * missing children add nothing; children worth 2, 3 and 5 with the first and third marked give
     * 7.
     */
    fun getAnswerKeyScore(): Int {
        var score = 0
        for (question in gridQuestion.questions) {
            val itemViewModel = viewModels[question.uuid]
            if (itemViewModel != null && itemViewModel.isAnswerKey()) {
                score += itemViewModel.question.pointValue
            }
        }
        return score
    }

    /**
     * Returns true at the first child whose view model has a non-null answerKey; an empty grid or
     * one with no answer keys gives false.
     */
    fun isViewingAnswersKey(): Boolean {
        for (question in gridQuestion.questions) {
            val itemViewModel = viewModels[question.uuid]
            if (itemViewModel?.answerKey != null) {
                return true
            }
        }
        return false
    }

    override fun bindObject(question: GridQuestion) {
        super.bindObject(question)

        adapter = GridAdapter(context, question, viewModels, this, questionInteractionListener)
        binding.gridViewPager.setAdapter(adapter)
        binding.gridViewPager.setCurrentItem(viewModel.lastViewedChildPosition)
        // currentItem is zero-based, so the first page is shown as 1 in the header.
        updateHeaderDetail(gridQuestion.getHeaderDetailText(context, binding.gridViewPager.currentItem + 1))

        if (isViewingAnswersKey()) {
            updateGridQuestionHeaderDetail(getAnswerKeyScore())
        }

        binding.gridViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                onChildQuestionViewed(gridQuestion.uuid, position)
                updateHeaderDetail(gridQuestion.getHeaderDetailText(context, position + 1))
                if (isViewingAnswersKey()) {
                    updateGridQuestionHeaderDetail(getAnswerKeyScore())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onChoiceSelected(choice: Choice) {
        // The choice belongs to the child at the pager's current position, so page index and index
        // into questions must line up.
        val question = gridQuestion.questions[binding.gridViewPager.currentItem]
        question.type = Question.Type.GRID.type
        onQuestionInteraction(question, choice.id)

        // After 300 ms the pager advances one page; ViewPager clamps a position past the last
        // page, so on the last page it stays put.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                binding.gridViewPager.setCurrentItem(binding.gridViewPager.currentItem + 1)
            }
        }, 300)
    }
}
