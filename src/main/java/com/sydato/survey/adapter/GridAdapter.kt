/*
 * Builds one card per child question when the pager asks for it. The card view itself serves as
 * the page key, so isViewFromObject compares identity. All cards share the same selection and
 * interaction listeners, and each card's choices come from the view model stored under the child's
 * uuid.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.view.card.SingleSelectionQuestionCard

/**
 * The pages of a grid question: each of its questions on a child card, whose picks go to the
 * grid's selection listener.
 */
class GridAdapter(
    val context: Context,
    val question: GridQuestion,
    private val viewModels: Map<String, SurveyItemViewModel>,
    private val selectionListener: SingleSelectionAdapter.SelectionListener,
    private val questionInteractionListener: QuestionInteractionListener
) : PagerAdapter() {

    override fun getCount(): Int = question.questions.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val childQuestion = question.questions[position]
        val card = LayoutInflater.from(context)
            .inflate(R.layout.multiple_choice_list_single_item, container, false) as SingleSelectionQuestionCard
        card.setListeners(questionInteractionListener)
        card.initChildCard(childQuestion)
        // getValue throws NoSuchElementException when a child's uuid has no view model, so the map
        // must hold one for every child.
        card.setChoices(viewModels.getValue(childQuestion.uuid), selectionListener)
        // The card must be added to the container here; the pager only keeps the returned key.
        container.addView(card)
        return card
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
