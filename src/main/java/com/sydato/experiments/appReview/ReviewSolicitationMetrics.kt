/*
 * Sends one analytics event for each review prompt step. Every event is built the same way by
 * track, with the attempt number and the star rating as properties.
 */
package com.sydato.experiments.appReview

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder

/**
 * Analytics of the app review prompt: each event carries the attempt number and, once the user
 * has rated, the star rating.
 */
class ReviewSolicitationMetrics {

    /**
     * The prompt is shown before any rating is given, so its rating is null.
     */
    fun reviewPromptDisplayed(attempt: Int) = track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_DISPLAYED, attempt, null)

    fun reviewPromptDismissed(attempt: Int, rating: Int) = track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_DISMISSED, attempt, rating)

    fun feedbackLinkTapped(attempt: Int, rating: Int) = track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_FEEDBACK_LINK_TAPPED, attempt, rating)

    fun reviewLinkTapped(attempt: Int, rating: Int) = track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_REVIEW_LINK_TAPPED, attempt, rating)

    /**
     * Every event passes both properties to the builder, the rating possibly null.
     */
    private fun track(event: String, attempt: Int, rating: Int?) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(event)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_ATTEMPT_NUMBER, attempt)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_STAR_RATING, rating)
                .build()
        )
    }
}
