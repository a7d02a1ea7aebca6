/*
 * Passes an answer when the base validator accepts it and its answer string is non-blank.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class PhotoValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && !answer!!.answer.isBlank()
    }
}
