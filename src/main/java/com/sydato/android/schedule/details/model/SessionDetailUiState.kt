/*
 * Immutable state for a session detail screen: title, location, timing, tracks, ad hoc meeting
 * guests, links, ratings and an optional alarm callback. Only guideId lacks a default, so a caller
 * must supply it and can build other states by setting just the fields it needs. shouldShowRatings
 * is computed on each read, not stored.
 */
package com.sydato.android.schedule.details.model

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem

import org.joda.time.LocalDateTime

/**
 * As a data class holding an Array and lambdas, equals and hashCode compare quickInfo and the
 * callbacks by reference, so fresh arrays with equal items make states unequal.
 */
data class SessionDetailUiState(
    val title: String? = null,
    val locationDetails: LocationDetails? = null,
    val quickInfo: Array<QuickInfoItem> = emptyArray(),
    val description: String? = null,
    val shouldShowDateTimeDivider: Boolean = false,
    val isAllDay: Boolean = false,
    val startLocalDateTime: LocalDateTime? = null,
    val endLocalDateTime: LocalDateTime? = null,
    val sessionDateTimeUI: SessionDateTimeUI? = null,
    val coloredTracks: List<SessionTrackUIState> = emptyList(),
    val adhocUiState: AdhocUiState? = null,
    val guideId: Long,
    val linkCategories: List<LinkCategory>? = null,
    val ratingUI: RatingUI = RatingUI(surveyForm = null, isRateNowVisible = null),
    val onAlarmClicked: (() -> Unit)? = null,
    val isLoading: Boolean = false,
    val isLimited: Boolean = false,
    val isRatingsEnabled : Boolean = false,
    val guestsListItems: List<AdhocGuestDetailsListItem> = emptyList(),
    val allGuests: List<AdhocGuestWithInvitationStatus> = emptyList(),
    val adhocMeetingOwnerId: Long? = null,
    val hasMoreGuests: Boolean = false,
    val isLoadingGuests: Boolean = false,
) {
    // Ratings are shown only when there is a RatingUI object *and*
    // ratings are enabled
    val shouldShowRatings: Boolean
        get() = ratingUI != null && isRatingsEnabled
}
