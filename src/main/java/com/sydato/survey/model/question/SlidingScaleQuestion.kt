/*
 * Describes a sliding-scale question with integer min and max values and a text label for each
 * end, all mapped from JSON. It does not override getValidator, so the base SurveyAnswerValidator
 * applies.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField

class SlidingScaleQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("scale_min_value")
        val scaleMin: Int,

        @SerializedName("scale_max_value")
        val scaleMax: Int,

        @SerializedName("scale_min_label")
        val scaleMinLabel: String,

        @SerializedName("scale_max_label")
        val scaleMaxLabel: String) :
        Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    // True only when both the min and max labels are non-empty
    fun hasLabels(): Boolean {
        // For example, a min label of "Low" with an empty max label gives false.
        return scaleMinLabel.length > 0 && scaleMaxLabel.length > 0
    }
}
