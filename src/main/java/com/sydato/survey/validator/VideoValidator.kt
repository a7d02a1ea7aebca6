/*
 * Accepts a video answer only when one exists and its text is not blank.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class VideoValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        // The answer is the album id of the uploaded video; blank means no video.
        return super.validateAnswer(answer) && !answer!!.answer.isBlank()
    }
}
