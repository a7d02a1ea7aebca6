/*
 * Turns a guide and its bundle into the text and images of the drawer header. A missing guide
 * gives null texts and empty image sets, so the header can be drawn before a guide is known.
 */
package com.sydato.android.app.activity.guide.container

import android.content.Context
import com.sydato.models.ImageSet
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.VenuePersistence
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.home.HomeGuideFactory

/**
 * What the drawer's guide header shows: the guide's name, its venue and city, its dates and its
 * icons (the raw icon when the bundle has one, else the framed icon).
 */
class GuideHeaderPresenter(
    private val guide: Guide?,
    private val bundle: GuideBundle?,
    private val venuePersistence: VenuePersistence,
) {
    /**
     * Null when there is no guide.
     */
    val title: String?
        get() = guide?.name

    /** The venue's name and city, or null when the guide names no venue. */
    fun getSubtitle1(context: Context): String? {
        // The venue is looked up by the guide's id; no guide or no venue gives null.
        val venue = guide?.let { venuePersistence.getVenue(it.guideId.toLong()) } ?: return null
        // Null or blank parts are dropped and the rest joined with ", ". A blank city gives just
        // the venue's name, and two blank parts give null instead of an empty string.
        return listOfNotNull(venue.name, venue.city).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }
    }

    /** The guide's dates, or null when it has none. */
    fun getSubtitle2(context: Context): String? =
        guide?.let { HomeGuideFactory.utilGuideToHomeGuide(it).getDateRangeFormatted(context) }?.ifEmpty { null }

    /**
     * The raw icon's images, or an empty ImageSet when the guide has no raw icon path.
     */
    val iconRawSet: ImageSet
        get() = imageSet(guide?.summary?.iconRawPath)

    val iconSet: ImageSet
        get() = imageSet(guide?.summary?.iconPath)

    /**
     * An empty ImageSet stands for a missing path, a missing bundle or a path the bundle cannot
     * find, so callers never get null.
     */
    private fun imageSet(path: String?): ImageSet =
        if (path.isNullOrEmpty() || bundle == null) ImageSet() else bundle.getImageSet(path) ?: ImageSet()
}
