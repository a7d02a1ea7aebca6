/*
 * A grid counts as complete only when every sub-question, looked up by uuid in the view-model map,
 * has a non-null answer. The passed answer and the base check are ignored, and an empty
 * sub-question list passes.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.GridQuestion

class GridValidator(val question: GridQuestion, private val viewModels: Map<String, SurveyItemViewModel>) : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        for (subQuestion in question.questions) {
            val viewModel = viewModels[subQuestion.uuid]
            if (viewModel?.answer == null) {
                return false;
            }
        }
        return true;
    }
}
