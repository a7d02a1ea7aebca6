/*
 * Subclasses override the checks they need, and the rest keep these defaults.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.UserAnswer

/**
 * Says whether a question's answer is complete; the question types with rules of their own extend
 * it. Here any answer counts, and none is ever half given.
 */
open class SurveyAnswerValidator {

    /**
     * Any non-null answer passes, whatever its text.
     */
    open fun validateAnswer(answer: UserAnswer?): Boolean {
        return answer != null
    }

    /**
     * Always false, so by default no answer is treated as in progress.
     */
    open fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        return false
    }

    open fun validateAnswerKey(answerKey: AnswerKey?): Boolean {
        return answerKey != null
    }
}
