/*
 * An answer arrives as text, as one choice id or as a list of choice ids; other calls report a
 * cleared question, a child question shown at a position, and a picked choice to check for a
 * branch.
 */
package com.sydato.survey.listener

import com.sydato.survey.model.Choice
import com.sydato.survey.model.question.Question

/**
 * Told by the question cards of each answer given or cleared.
 */
interface QuestionInteractionListener {
    fun onQuestionInteraction(question: Question, answer: String)
    fun onQuestionInteraction(question: Question, multipleChoiceId: Int)
    fun onQuestionInteraction(question: Question, multipleChoiceIds: List<Int>)
    fun onQuestionCleared(uuid: String)
    fun onChildQuestionViewed(uuid: String, position: Int)
    fun checkForQuestionBranch(questionNumber: String, choice: Choice, uuid: String)
}
