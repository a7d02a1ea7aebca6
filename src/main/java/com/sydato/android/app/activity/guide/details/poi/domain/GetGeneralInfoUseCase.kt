/*
 * Builds the details shown for a guide, running all loading on the injected IO dispatcher. invoke
 * reads the guide and its first venue from the guide's persistence session, turns that venue into
 * a single pin with its location name and coordinates, and gets the address subtitle and cover
 * image through the private helpers. Rating data comes from the two rating use cases only when the
 * guide's options enable ratings; otherwise both ratings stay null. Everything is packed into one
 * GuideDetails.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import android.content.Context
import android.text.TextUtils

import com.sydato.android.controller.Pin
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.Guide
import com.sydato.util.Util

import java.io.File

import javax.inject.Inject

class GetGeneralInfoUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
    private val context: Context
) {
    suspend operator fun invoke(guideId: Long, productIdentifier: String): GuideDetails = withContext(ioDispatcher) {
        val session = Persistence.GUIDE_SESSION[guideId]
        val guideDao = session.guideDao
        val guide = guideDao.load(guideId)
        val guideName = guide.name
        // Only the first venue is used, so the session must hold at least one; indexing an empty
        // list throws IndexOutOfBoundsException.
        val venue = session.guideVenueDao.loadAll()[0]
        val venuePin = Pin.getVenuePin(venue)
        val venueLocation = venuePin.getLocationName(session)
        val latitude = venue.latitude
        val longitude = venue.longitude
        val guideSubtitle = getSubtitle(guideId)
        val guideOptionPersistence = Persistence.GUIDE_OPTION_PERSISTENCE[guide.id]

        val supportsRatings = guideOptionPersistence.rating()
        val description = guide.description
        val quickInfo = getQuickInfo(guide)
        // Guarded by supportsRatings so that a guide without ratings never triggers either rating
        // lookup, and both rating fields stay null.
        val currentUserRating = if (supportsRatings) {
            getCurrentUserRatingUseCase(
                RateRepo.RatingType.GUIDE,
                guideId
            )
        } else null
        val totalRating = if (supportsRatings) {
            getTotalRatingUseCase(
                RateRepo.RatingType.GUIDE,
                guideId,
                productIdentifier
            )
        } else null
        val pinImage = getImage(guide)

        return@withContext GuideDetails(
            image = pinImage,
            title = guideName,
            location = LocationDetails(
                pins = listOf(venuePin),
                locationName = venueLocation,
                locationLat = latitude.toFloat(),
                locationLon = longitude.toFloat(),
                guideID = guideId
            ),
            contact = guideSubtitle,
            supportsRatings = supportsRatings,
            description = description,
            quickInfo = quickInfo,
            currentUserRating = currentUserRating,
            totalRating = totalRating
        )
    }

    /**
     * Yields null when the guide has no cover path; otherwise it asks the guide's bundle, found by
     * the guide's product identifier, for a scaled bitmap file of the cover.
     */
    private fun getImage(guide: Guide): File? {

        return guide.cover?.let { coverPath ->

            GuideBundleFactory.get(guide.productIdentifier, context)
                .makeScaledBitmapFile(coverPath).takeIf {
                    // The bundle hands back this placeholder path when no image file exists
                    it.path != "^#@!/file_not_found"
                }
        }
    }

    /**
     * The guide table holds no quick info (its entity has no such column), so a guide has none.
     */
    private fun getQuickInfo(guide: Guide): Array<QuickInfoItem>? = null

    /**
     * Builds the address from the venue persistence: city and state are joined with ", ", the
     * zipcode is added with " ", and that line follows the street after a newline, with every
     * field trimmed first. An empty result becomes null, so the caller gets no subtitle.
     */
    private fun getSubtitle(guideId: Long): String? {
        val venue = Persistence.VENUE_PERSISTENCE[guideId].getVenue(guideId)
        return Util.joinStrings(
            "\n",
            venue.street.trim(),
            (Util.joinStrings(
                " ",
                Util.joinStrings(", ", venue.city.trim(), venue.state.trim()),
                venue.zipcode.trim()
            ))
        ).let { if (TextUtils.isEmpty(it)) null else it }
    }
}
