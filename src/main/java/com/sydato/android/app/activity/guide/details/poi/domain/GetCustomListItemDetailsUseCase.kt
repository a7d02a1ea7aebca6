package com.sydato.android.app.activity.guide.details.poi.domain

import android.content.Context
import com.google.gson.Gson
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.persistence.PinFactory
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideOptionDao
import com.sydato.rest.Settings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The details page of a point of interest: its content, or RestrictedContent when its list is
 * gated for the user, or NotFound.
 */
class GetCustomListItemDetailsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getIsCustomListItemRestrictedUseCase: GetIsCustomListItemRestrictedUseCase,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
    private val getLinkCategoriesUseCase: GetLinkCategoriesUseCase,
) {
    suspend operator fun invoke(customListItemId: Long, guideId: Long, productIdentifier: String): CustomListItemDetailsState =
        withContext(ioDispatcher) {
            val session = Persistence.GUIDE_SESSION[guideId]
            val poi = session.guidePoiDao.load(customListItemId) ?: return@withContext CustomListItemDetailsState.NotFound
            // The use case answers true when the item's lists are open to the user.
            if (!getIsCustomListItemRestrictedUseCase(guideId, poi)) {
                return@withContext CustomListItemDetailsState.RestrictedContent
            }
            val bundle = GuideBundle.get(productIdentifier, context)
            val linkCategories = getLinkCategoriesUseCase(poi.linkString, bundle)
            val isRatingsEnabled = poi.allowRating == true && Persistence.GUIDE_OPTION_PERSISTENCE[guideId].rating()
            val pins = PinFactory(session).fromPoi(customListItemId.toInt())
            val location = pins.firstOrNull()?.let { session.guideLocationDao.load(it.locationId.toLong()) }
            CustomListItemDetailsState.CustomListItemDetails(
                isNotesEnabled = session.guideOptionDao.queryBuilder().where(GuideOptionDao.Properties.Key.eq("allowNotes")).list()
                    .any { it.value == "1" },
                customListItemId = customListItemId,
                videoLink = linkCategories.flatMap { it.links }.firstOrNull { it.hasVideoUrl() },
                heroImage = poi.imageString?.takeIf { it.isNotEmpty() }?.let { image ->
                    GuideBundleFactory.get(productIdentifier, context).makeScaledBitmapFile(image)
                        .takeIf { it.path != "^#@!/file_not_found" }
                },
                title = poi.name,
                subtitle = poi.label?.takeIf { it.isNotEmpty() },
                contactUrl = Settings.getAPIHost(context) + "/contact/poi/" + customListItemId + "/",
                meetingUrl = poi.meetingURL?.takeIf { it.isNotEmpty() },
                locationDetails = location?.let {
                    LocationDetails(pins, it.name, (it.latitude ?: 0.0).toFloat(), (it.longitude ?: 0.0).toFloat(), guideId)
                },
                isRatingsEnabled = isRatingsEnabled,
                quickInfo = poi.quickInfo?.let { Gson().fromJson(it, Array<QuickInfoItem>::class.java) } ?: emptyArray(),
                description = poi.description,
                guideId = guideId,
                totalRating = if (isRatingsEnabled) getTotalRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, customListItemId, productIdentifier) else null,
                contactEmail = poi.contactEmail,
                linkCategories = linkCategories,
                isAddToTodoEnabled = poi.allowAdd == true,
                currentUserRating = if (isRatingsEnabled) getCurrentUserRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, customListItemId) else null,
            )
        }
}
