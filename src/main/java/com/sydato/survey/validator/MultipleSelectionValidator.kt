/*
 * Checks how many ids a multiple-choice answer selects against the question's required count,
 * which acts either as a minimum or as an exact number.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.MultipleChoiceListQuestion

class MultipleSelectionValidator(val question: MultipleChoiceListQuestion) : SurveyAnswerValidator() {

    override fun validateAnswer(answer: UserAnswer?): Boolean {
        var valid = super.validateAnswer(answer)

        if (valid) {
            val selectedAnswers = answer!!.multipleChoiceAnswerIds
            // With numRequiredAnswers 3, two picks fail in both modes, while four picks pass the
            // minimum mode but fail the exact mode. A count of 0 without exact mode accepts any
            // selection.
            val isAnyAnswerSelected = !question.requireExactNumOfAnswers && question.numRequiredAnswers == 0
            val hasRequiredMinimumAmount = !question.requireExactNumOfAnswers && question.numRequiredAnswers > 0 && selectedAnswers.size >= question.numRequiredAnswers
            val hasRequiredExactAmount = question.requireExactNumOfAnswers && selectedAnswers.size == question.numRequiredAnswers
            valid = isAnyAnswerSelected || hasRequiredMinimumAmount || hasRequiredExactAmount
        }
        return valid
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        var inProgress = super.validateInprogressAnswer(answer)
        if (!inProgress && answer != null) {
            val selectedAnswers = answer.multipleChoiceAnswerIds

            // An answer is in progress when it has some picks but fewer than required. With 3
            // required, 2 picks is in progress, but 0 or 4 picks is not.
            inProgress = !(selectedAnswers.isEmpty() || selectedAnswers.size >= question.numRequiredAnswers)
        }
        return inProgress
    }
}
