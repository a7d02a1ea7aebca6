/*
 * Sends survey events to the analytics tracker: one session event when the survey is left and one
 * event per submission, each built with the survey id and the number of questions answered.
 */
package com.sydato.survey.metrics

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder

/**
 * Analytics of a survey: a session from opening to leaving the survey, and each submission.
 */
class SurveyMetrics {

    /**
     * The session is reported once, when it ends (trackLeaveSurvey).
     */
    fun trackStartSurvey(surveyId: Int) {}

    /**
     * Reports the whole session in one event: the survey id, whether a response was submitted, and
     * how many questions had answers.
     */
    fun trackLeaveSurvey(surveyId: Int, responseSubmitted: Boolean, questionsAnswered: Int) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_SURVEY_SESSION)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_SURVEY_ID, surveyId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_RESPONSE_SUBMITTED, responseSubmitted)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_NUMBER_QUESTIONS_ANSWERED, questionsAnswered)
                .build()
        )
    }

    /**
     * responseId goes under the answer-set id property, which ties the event to the submitted
     * answer set.
     */
    fun trackSubmission(surveyId: Int, responseId: Int, questionsAnswered: Int) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_SURVEY_SUBMITTED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_SURVEY_ID, surveyId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_ANSWERSET_ID, responseId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_VALUE_NUMBER_QUESTIONS_ANSWERED, questionsAnswered)
                .build()
        )
    }
}
