/*
 * Answers are saved one at a time by question uuid, along with the question's type and the survey
 * version, and are read or cleared per survey id.
 */
package com.sydato.survey.listener

import com.sydato.persistence.SurveyAnswer

/**
 * Keeps the answers of a survey in progress on the device until they are sent.
 */
interface AnswerDbPersister {
    fun clearAnswer(questionUUID: String)
    fun clearAnswersForSurvey(surveyId: Int)
    fun getAnswersForSurvey(surveyId: Int): MutableList<SurveyAnswer>
    fun persistAnswer(questionUUID: String, questionType: String, surveyVersion: Int, answer: String)
}
