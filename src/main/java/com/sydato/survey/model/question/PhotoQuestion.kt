/*
 * A question whose answers are checked by a PhotoValidator; all constructor arguments go unchanged
 * to Question.
 */
package com.sydato.survey.model.question

import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.PhotoValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class PhotoQuestion(
    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int
) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Builds a new validator on each call and ignores the view model map, so it never returns
     * null.
     */
    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator? {
        return PhotoValidator()
    }
}
