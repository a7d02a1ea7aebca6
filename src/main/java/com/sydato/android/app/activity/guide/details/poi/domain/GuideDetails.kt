package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings
import java.io.File

/**
 * What the general info page shows of a guide: its cover, name, venue and address, description,
 * quick info and ratings.
 */
class GuideDetails(
    val image: File?,
    val title: String?,
    location: LocationDetails?,
    contact: String?,
    supportsRatings: Boolean,
    val description: String?,
    val quickInfo: Array<QuickInfoItem>?,
    val currentUserRating: Int?,
    val totalRating: Ratings?,
) {
    val subtitle: String? = contact
    val locationDetails: LocationDetails? = location
    val allowRating: Boolean = supportsRatings
}
