/*
 * A question whose answers are checked by an EmailValidator; all constructor arguments go
 * unchanged to Question.
 */
package com.sydato.survey.model.question

import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.EmailValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class EmailQuestion(
    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int
) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Builds a new validator on each call and ignores the view model map.
     */
    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return EmailValidator()
    }
}
