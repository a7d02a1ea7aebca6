/*
 * Describes a multiple-choice question: its choices, whether they appear as a list or a drop-down,
 * whether one or many can be picked, and how many answers are required. The two mode flags compare
 * the stored raw strings with the enum wire values. A copy constructor rebuilds a question from
 * another one. getValidator is not overridden here, so the base SurveyAnswerValidator applies.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.Choice

open class MultipleChoiceQuestion(
        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int,

        @SerializedName("display_type")
        var displayType: String,

        @SerializedName("selection_type")
        var selectionType: String,

        @SerializedName("choices")
        var choices: List<Choice>,

        @SerializedName("num_required_answers")
        var numRequiredAnswers: Int,

        @SerializedName("require_exact_number_of_answers")
        var requireExactNumOfAnswers: Boolean

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * False for any displayType other than list-display, including drop-down-display and unknown
     * strings.
     */
    val isListType: Boolean
        get() = displayType == DisplayType.LIST.type

    /**
     * Likewise, only the exact string single-answer counts; multiple-answer or any other value
     * gives false.
     */
    val isSingleSelection: Boolean
        get() = selectionType == SelectionType.SINGLE.type

    /**
     * Copies each constructor field, but the choices list reference is shared, so both questions
     * hold the same list. questionNumber and shouldShowPointValue are not copied and start at
     * their defaults.
     */
    constructor(question: MultipleChoiceQuestion) : this(
            question.id,
            question.rank,
            question.uuid,
            question.type!!,
            question.text,
            question.requiresAnswer,
            question.pointValue,
            question.displayType,
            question.selectionType,
            question.choices,
            question.numRequiredAnswers,
            question.requireExactNumOfAnswers)

    enum class DisplayType(val type: String) {
        LIST("list-display"),
        DROPDOWN("drop-down-display")
    }

    enum class SelectionType(val type: String) {
        SINGLE("single-answer"),
        MULTIPLE("multiple-answer")
    }
}
