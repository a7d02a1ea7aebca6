/*
 * Describes a free-text question, adding a display_type string to the shared Question fields. Its
 * validator is always a new FreeResponseValidator, built without the view-model map.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.FreeResponseValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class FreeResponseQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("display_type")
        val displayType: String) :
        Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return FreeResponseValidator()
    }

    /**
     * Known display_type wire values, short-text or long-text; displayType stays a raw String and
     * is not checked against them here.
     */
    enum class DisplayType(val type: String) {
        SHORT("short-text"),
        LONG("long-text")
    }
}
