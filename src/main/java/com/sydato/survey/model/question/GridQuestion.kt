/*
 * Describes a grid question that groups nested Question items read from the questions key. Its
 * header text reports a position among those nested items. Validation is handed to a GridValidator
 * built from both this grid and the caller's view-model map.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.R
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.GridValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class GridQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("questions")
        val questions: List<Question>) :
        Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * The base-class call has no position, so the header always shows the first item; for example,
     * a grid of four questions gives position 1 of 4.
     */
    override fun getHeaderDetailText(context: Context): String {
        return getHeaderDetailText(context, 1)
    }

    override fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return GridValidator(this, viewModels)
    }

    /**
     * Formats SURVEY_GRID_HEADER_TEXT with currentItem and the nested question count. currentItem
     * is passed through as given and is not checked against that count.
     */
    fun getHeaderDetailText(context: Context, currentItem: Int): String {
        return context.getString(R.string.SURVEY_GRID_HEADER_TEXT, currentItem, questions.size)
    }
}
