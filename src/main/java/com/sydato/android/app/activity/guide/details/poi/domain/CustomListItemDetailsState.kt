/*
 * Models the outcomes of loading a custom list item's details screen: the loaded details,
 * restricted content, or not found. Consumers can branch over all three exhaustively with when.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings

import java.io.File

sealed class CustomListItemDetailsState {
    /**
     * Every property has a default, so an empty instance can be built. Generated equals compares
     * quickInfo by array reference rather than by its contents. videoLink is the one mutable
     * property.
     */
    data class CustomListItemDetails(
        val isNotesEnabled: Boolean = false,
        val customListItemId: Long = 0,
        var videoLink: Link? = null,
        val heroImage: File? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val contactUrl: String? = null,
        val meetingUrl: String? = null,
        val locationDetails: LocationDetails? = null,
        val isRatingsEnabled: Boolean = false,
        val quickInfo: Array<QuickInfoItem> = emptyArray(),
        val description: String? = null,
        val guideId: Long = 0,
        val totalRating: Ratings? = null,
        val contactEmail: String? = null,
        val linkCategories: List<LinkCategory>? = null,
        val isAddToTodoEnabled: Boolean = false,
        val currentUserRating: Int? = null,
    ) : CustomListItemDetailsState()

    /**
     * A singleton with no data, so every restricted result is the same instance.
     */
    object RestrictedContent : CustomListItemDetailsState()

    object NotFound : CustomListItemDetailsState()
}
