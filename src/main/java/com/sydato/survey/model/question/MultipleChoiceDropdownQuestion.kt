/*
 * A multiple choice question for dropdown display, built from an existing one, with no added
 * behaviour.
 */
package com.sydato.survey.model.question

class MultipleChoiceDropdownQuestion(question: MultipleChoiceQuestion) : MultipleChoiceQuestion(question)
