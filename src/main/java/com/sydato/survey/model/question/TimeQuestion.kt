/*
 * Describes a time question, adding time_format and allow_timezone to the shared Question fields.
 * Its validator is always a new TimeValidator, built without the view-model map, so neither added
 * field is passed to it.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.validator.TimeValidator

class TimeQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("time_format")
        val timeFormat: String,

        @SerializedName("allow_timezone")
        val allowTimezone: Boolean) :
        Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return TimeValidator()
    }

    /**
     * Known time_format wire values; timeFormat is kept as a raw String and is not checked against
     * them here.
     */
    enum class TimeFormat(val type: String) {
        TWELVE_HOUR("twelve_hour"),
        TWENTY_FOUR_HOUR("twenty_four_hour")
    }
}
