/*
 * Holds everything the session detail screen shows as one immutable snapshot: title, location,
 * quick-info items, date/time values, tracks, links, rating data and loading or limited flags. It
 * also carries the alarm click callback.
 */
package com.sydato.android.schedule.details.vm

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import org.joda.time.LocalDateTime

/**
 * guideId is the only parameter with no default, so every instance must supply it. For example,
 * SessionDetailUiState(guideId = id, isLoading = true) gives a loading state.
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
    val ratingUI: RatingUI = RatingUI(null, null),
    val onAlarmClicked: (() -> Unit)? = null,
    val isLoading: Boolean = false,
    val isLimited: Boolean = false,
    val isRatingsEnabled: Boolean = false,
) {
    /**
     * Ratings show only when isRatingsEnabled is set and ratingUI is present.
     */
    val shouldShowRatings: Boolean
        get() = ratingUI != null && isRatingsEnabled
}
