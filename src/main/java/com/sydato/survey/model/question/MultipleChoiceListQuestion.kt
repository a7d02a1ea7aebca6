/*
 * Multiple choice questions shown as a list, in single- and multiple-selection forms, each built
 * from an existing MultipleChoiceQuestion. Only the multiple-selection form changes behaviour: it
 * states the required answer count in its header and checks answers with a
 * MultipleSelectionValidator.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.sydato.survey.R
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.MultipleSelectionValidator
import com.sydato.survey.validator.SurveyAnswerValidator

open class MultipleChoiceListQuestion(question: MultipleChoiceQuestion) : MultipleChoiceQuestion(question) {

    class SingleSelectionQuestion(question: MultipleChoiceQuestion) : MultipleChoiceListQuestion(question)

    class MultipleSelectionQuestion(question: MultipleChoiceQuestion) :
        MultipleChoiceListQuestion(question) {

        override fun getHeaderDetailText(context: Context): String {
            // An exact count takes priority over a minimum: numRequiredAnswers 2 with
            // requireExactNumOfAnswers false gives the minimum text with 2, and 0 falls back to
            // the parent header.
            return if (this.requireExactNumOfAnswers) {
                context.getString(R.string.SURVEY_MULTIPLE_CHOICE_EXACT_HEADER_TEXT, this.numRequiredAnswers)
            } else if (this.numRequiredAnswers > 0) {
                context.getString(R.string.SURVEY_MULTIPLE_CHOICE_MIN_HEADER_TEXT, this.numRequiredAnswers)
            } else super.getHeaderDetailText(context)
        }

        /**
         * The validator gets this question, so it can read its answer-count rules.
         */
        override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
            return MultipleSelectionValidator(this)
        }

    }
}
