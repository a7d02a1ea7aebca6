/*
 * A date answer that holds the literal text "inprogress" counts as partly entered, so validation
 * rejects it and the in-progress check reports it.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class DateValidator : SurveyAnswerValidator() {

    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && answer?.answer != "inprogress"
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        var inProgress = super.validateInprogressAnswer(answer)

        if (!inProgress && answer != null) {
            inProgress = answer.answer == "inprogress"
        }
        return inProgress
    }
}
