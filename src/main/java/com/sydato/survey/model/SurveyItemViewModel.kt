/*
 * Wraps one survey question with the user's answer and an answer key, and reports state about
 * them. The answer checks go through the optional validator, so they stay false until a validator
 * is assigned. isAnswerKey compares the answer and key directly, without the validator.
 */
package com.sydato.survey.model

import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.SurveyAnswerValidator

class SurveyItemViewModel(val question: Question, var answer: UserAnswer?, var answerKey: AnswerKey?) {
    var isChild = false
    var isBranched = false
    var lastViewedChildPosition = 0
    var validator: SurveyAnswerValidator? = null

    fun fulfillsRequirements(): Boolean {
        // Optional questions always pass. Required ones pass only when the validator accepts the
        // answer.
        return !question.requiresAnswer || question.requiresAnswer && isAnswered
    }

    val isAnswered: Boolean
        get() = validator?.validateAnswer(answer) ?: false

    val isInprogressAnswer: Boolean
        get() = validator?.validateInprogressAnswer(answer) ?: false

    val isViewingAnswersKey: Boolean
        get() = validator?.validateAnswerKey(answerKey) ?: false

    fun isAnswerKey(): Boolean {
        if (answer == null || answerKey == null) return false
        // A key with null or empty ids counts as a match for any present answer.
        if (answerKey!!.multipleChoiceAnswerIds == null) return true
        if (answerKey!!.multipleChoiceAnswerIds!!.isEmpty()) return true
        // Only the check matching the answer's question type applies
        return when {
            answer!!.questionType.equals(Question.Type.FREE_RESPONSE.type) -> answer!!.answer.isNotEmpty()
            // Answer ids are compared as strings, and a single shared id is enough.
            answer!!.questionType.equals(Question.Type.GRID.type) -> (answerKey!!.multipleChoiceAnswerIds!!.intersect(answer!!.multipleChoiceAnswerIds.map { it.toString() })).isNotEmpty()
            answer!!.questionType.equals(Question.Type.SLIDER.type) -> answerKey!!.multipleChoiceAnswerIds!!.contains(answer!!.answer)
            else -> ((answerKey!!.multipleChoiceAnswerIds!!.size == answer!!.multipleChoiceAnswerIds.size
                    && (answerKey!!.multipleChoiceAnswerIds!!.intersect(answer!!.multipleChoiceAnswerIds.map { it.toString() }.toList()).size == answerKey!!.multipleChoiceAnswerIds!!.size)))
        }
    }
}
