/*
 * Gathers a session screen's header on the IO dispatcher: a plain session comes from the guide's
 * event table, an ad hoc item or meeting from the schedule utilities, and both merge with the
 * guide's notes option into one SessionGeneralInfo.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideOptionDao
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The head of a session's screen: its title, hero image or video, whether notes may be taken and
 * whether it has a discussion tab.
 */
class GetSessionGeneralInfoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    data class SessionGeneralInfo(
        val guideId: Long,
        val title: String?,
        val heroImage: File?,
        val videoLink: Link?,
        val isNotesEnabled: Boolean,
        val isDiscussionEnabled: Boolean,
    )

    /** An ad hoc item (by its id) or a meeting (by its server id) is the user's, not the guide's session. */
    suspend operator fun invoke(
        sessionId: Long, guideId: Int, productIdentifier: String?, isAdhoc: Boolean, isMeeting: Boolean,
    ): SessionGeneralInfo =
        withContext(ioDispatcher) {
            val session = Persistence.GUIDE_SESSION[guideId.toLong()]
            /**
             * isMeeting is checked first, so it wins when both flags are set.
             */
            val adhoc = when {
                isMeeting -> ScheduleUtilKotlin.getAdHocScheduleItemFromBuilderID(context, guideId.toLong(), sessionId)
                isAdhoc -> ScheduleUtilKotlin.getAdHocScheduleItem(context, guideId.toLong(), sessionId)
                else -> null
            }
            /**
             * Only a plain session loads an event; otherwise the title falls back to the ad hoc
             * item's, and no image or links come from an event.
             */
            val event = if (isAdhoc || isMeeting) null else session.guideEventDao.load(sessionId)
            /**
             * Without a product identifier no bundle is opened, and orEmpty leaves the links as an
             * empty list.
             */
            val links = productIdentifier?.let {
                GetLinkCategoriesUseCase(ioDispatcher)(event?.linkString, GuideBundle.get(it, context))
            }.orEmpty()
            /**
             * The hero image needs a non-empty image string and a product identifier, and a scaled
             * file whose path equals the checked path becomes null. Notes are on when any
             * allowNotes option has the value 1, so no such row means off.
             */
            SessionGeneralInfo(
                guideId = guideId.toLong(),
                title = event?.name ?: adhoc?.title,
                heroImage = event?.imageString?.takeIf { it.isNotEmpty() && productIdentifier != null }?.let { image ->
                    GuideBundleFactory.get(productIdentifier!!, context).makeScaledBitmapFile(image)
                        .takeIf { it.path != "^#@!/file_not_found" }
                },
                videoLink = links.flatMap { it.links }.firstOrNull { it.hasVideoUrl() },
                isNotesEnabled = session.guideOptionDao.queryBuilder().where(GuideOptionDao.Properties.Key.eq("allowNotes")).list()
                    .any { it.value == "1" },
                isDiscussionEnabled = true,
            )
        }
}
