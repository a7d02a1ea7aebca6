package com.sydato.android.app.activity.guide.details.session.domain

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import com.sydato.persistence.guide.GuideTrack
import org.joda.time.LocalDateTime

/**
 * What the session details page shows of a guide's session: its times in the user's zone, place,
 * tracks, description, quick info, links and whether it takes ratings.
 */
data class SessionDetails(
    val sessionId: Long,
    val guideId: Long,
    val title: String?,
    val description: String?,
    val locationDetails: LocationDetails?,
    val isAllDay: Boolean,
    val startLocalDateTime: LocalDateTime?,
    val endLocalDateTime: LocalDateTime?,
    val tracks: List<GuideTrack>,
    val quickInfo: Array<QuickInfoItem>,
    val linkCategories: List<LinkCategory>,
    val isLimited: Boolean,
    val isRatingsEnabled: Boolean,
)
