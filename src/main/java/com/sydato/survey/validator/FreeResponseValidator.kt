/*
 * Accepts an answer only when the base validator passes and its answer text is non-blank.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class FreeResponseValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && !answer!!.answer.isBlank()
    }
}
