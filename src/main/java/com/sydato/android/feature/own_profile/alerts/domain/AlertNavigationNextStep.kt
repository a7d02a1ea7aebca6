/*
 * Defines a closed set of four next-step results for alert navigation; because the class is
 * sealed, a when expression over it can cover every case without an else branch.
 */
package com.sydato.android.feature.own_profile.alerts.domain

import com.sydato.models.feed.card.FeedCard

sealed class AlertNavigationNextStep {
    data class ShowDownloadGuideDialog(
        val guideId: Long,
        val spaceUid: String,
        val contentType: String,
        val objectId: Long
    ) : AlertNavigationNextStep()

    /**
     * As a data object it has no fields, so one shared instance stands for this case.
     */
    data object NavigateToPostDetailsError : AlertNavigationNextStep()

    /**
     * The two Boolean flags travel with the target guide id and space uid, the same pair
     * NavigateToAdhocMeeting carries.
     */
    data class NavigateToPostDetails(
        val isSwitchSpaceNeeded: Boolean,
        val isGuideSwitchNeeded: Boolean,
        val guideId: Long,
        val spaceUid: String,
        val feedCard: FeedCard
    ) : AlertNavigationNextStep()

    data class NavigateToAdhocMeeting(
        val isSwitchSpaceNeeded: Boolean,
        val isGuideSwitchNeeded: Boolean,
        val guideId: Long,
        val spaceUid: String,
        val adhocMeetingId: Int
    ) : AlertNavigationNextStep()
}
