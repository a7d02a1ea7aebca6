package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.google.gson.Gson
import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.persistence.PinFactory
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEventLocationDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** A guide's session as its details page shows it, or null when the guide has no such session. */
class GetSessionDetailsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getLinkCategoriesUseCase: GetLinkCategoriesUseCase,
) {
    suspend operator fun invoke(sessionId: Long, guideId: Long, productIdentifier: String): SessionDetails? =
        withContext(ioDispatcher) {
            val session = Persistence.GUIDE_SESSION[guideId]
            val event = session.guideEventDao.load(sessionId) ?: return@withContext null
            event.initDates(session.guideDao.load(guideId).dateTimeZone)
            val pins = PinFactory(session).fromEvent(sessionId.toInt())
            val location = session.guideEventLocationDao.queryBuilder()
                .where(GuideEventLocationDao.Properties.EventId.eq(sessionId)).list().firstNotNullOfOrNull { it.location }
            SessionDetails(
                sessionId = sessionId,
                guideId = guideId,
                title = event.name,
                description = event.description?.takeIf { it.isNotEmpty() },
                locationDetails = location?.let {
                    LocationDetails(pins, it.name, (it.latitude ?: 0.0).toFloat(), (it.longitude ?: 0.0).toFloat(), guideId)
                },
                isAllDay = event.allDay == true,
                startLocalDateTime = event.userZonedLocalStartTime,
                endLocalDateTime = event.userZonedLocalEndTime,
                tracks = ScheduleUtil.getTracks(event, session.guideTrackDao),
                quickInfo = event.quickInfo?.let { Gson().fromJson(it, Array<QuickInfoItem>::class.java) } ?: emptyArray(),
                linkCategories = getLinkCategoriesUseCase(event.linkString, GuideBundle.get(productIdentifier, context)),
                isLimited = ScheduleUtil.isLimitedEvent(event),
                isRatingsEnabled = event.allowRating == true && Persistence.GUIDE_OPTION_PERSISTENCE[guideId].rating(),
            )
        }
}
