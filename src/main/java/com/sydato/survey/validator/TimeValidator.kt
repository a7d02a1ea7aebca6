/*
 * A time answer that still holds the marker text "inprogress" is not complete, so it fails
 * validation and counts as in progress.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class TimeValidator : SurveyAnswerValidator() {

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
