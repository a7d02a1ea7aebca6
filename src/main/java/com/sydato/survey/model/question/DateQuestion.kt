/*
 * Describes a date question, adding a date_format string (mapped by Gson) to the shared Question
 * fields. Its validator is always a fresh DateValidator, and the view-model map passed in is not
 * used.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.DateValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class DateQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("date_format")
        val dateFormat: String) :
        Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return DateValidator()
    }

    /**
     * Known date_format wire values; dateFormat is kept as a raw String, so nothing here matches
     * it against these entries.
     */
    enum class DateFormat(val type: String) {
        MONTH_DAY_YEAR("month_day_year"),
        DAY_MONTH_YEAR("day_month_year"),
        YEAR_MONTH_DAY("year_month_day")
    }
}
