/*
 * Base type for every survey question, holding the fields all kinds share with their Gson JSON
 * keys. Subclasses add their own keys and may override getHeaderDetailText and getValidator. By
 * default the header is empty and the validator is a plain SurveyAnswerValidator. getUUID meets
 * the SurveyItem contract by returning uuid.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.SurveyAnswerValidator

open class Question(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int) : SurveyItem() {

    /**
     * Not a constructor parameter; it starts empty until something assigns it.
     */
    var questionNumber: String = ""

    // Marks whether or not the point value should be shown.
    var shouldShowPointValue: Boolean = false

    @SerializedName("id")
    var id: Int = id

    @SerializedName("rank")
    var rank: Int = rank

    @SerializedName("uuid")
    var uuid: String = uuid

    @SerializedName("question_type")
    var type: String = type

    @SerializedName("text")
    var text: TranslatableField = text

    @SerializedName("requires_answer")
    var requiresAnswer: Boolean = requiresAnswer

    @SerializedName("point_value")
    var pointValue: Int = pointValue

    /**
     * The empty string means no detail line; GridQuestion overrides this with a position counter.
     */
    open fun getHeaderDetailText(context: Context): String {
        return ""
    }

    fun getQuestionText(): String {
        return text.getWithDefaultLocale()
    }

    override fun getUUID(): String {
        return uuid
    }

    /**
     * Nullable in the base signature; the subclasses here narrow it to non-null validators.
     */
    open fun getValidator(viewModels: Map<String, SurveyItemViewModel>): SurveyAnswerValidator? {
        return SurveyAnswerValidator()
    }

    /**
     * Known question_type wire values; type itself is stored as a raw String.
     */
    enum class Type(val type: String) {
        SLIDER("sliding-scale"),
        FREE_RESPONSE("free-response"),
        GRID("grid"),
        MULTIPLE_CHOICE("multiple-choice"),
        EMAIL("email"),
        TIME("time"),
        DATE("date"),
        PHOTO("photo"),
        VIDEO("video")
    }
}
